/*
 * Loads the topic list for the topic tab and turns it into view states for the fragment. create
 * sets the fragment as the view, starts the fetch, then maps the fragment's news-item and
 * read-more click streams to navigation states. The fetch renders StartLoading and FinishLoading
 * around the request, keeps only array entries that have a topic_id as ItemTopicModel in the
 * inherited resultList, and renders SetUpData. Every subscription goes into the inherited
 * compositeDisposable.
 */
package com.news.ctsapp.ui.fragment.topic

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.repository.TabTopicRepository
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

import timber.log.Timber

import java.util.concurrent.TimeUnit

class TabTopicFragmentPresenter(private val tabTopicFragment: TabTopicFragment) : BasicNewsPresenter(), KoinComponent {
    private val rootScope: Scope = getKoin().rootScope
    /**
     * Use lazy so that [TabTopicRepository] will not be initialized before you call it.
     */
    private val repository: TabTopicRepository by lazy{
        // The repository is first accessed inside syncTopicNews, so it is resolved during create.
        rootScope.get<TabTopicRepository>(TabTopicRepository::class, null, null)
        //the last two elements parameters stand for qualifier and params
    }

    override fun create(){
        super.create()
        // This must come before syncTopicNews, because its doOnSubscribe casts view to
        // TabTopicFragment as soon as the request is subscribed.
        view = tabTopicFragment
        syncTopicNews()
        // Only called after view is set above, so the cast finds the fragment.
        compositeDisposable += (view as TabTopicFragment).onNewsItemClicked
            .subscribe { newsDataModel->
                (view as TabTopicFragment).render(GeneralNewsFragmentState.GotoNewsDetailActivity(newsDataModel))
            }
        // Each read-more click carries an ItemTopicModel that becomes the argument of
        // GotoTopicListActivity.
        compositeDisposable += (view as TabTopicFragment).onReadMoreClicked
            .subscribe{ itemTopicModel->
                (view as TabTopicFragment).render(GeneralNewsFragmentState.GotoTopicListActivity(itemTopicModel))
            }
    }

    /**
     * Analyse API JSON here.
     */
    private fun syncTopicNews(){
        // This assigns the same fragment that create already set, so every cast in the callbacks
        // below finds a TabTopicFragment.
        view = tabTopicFragment
        // A failure or the 15-second timeout, on the main thread, goes to the error handler, which
        // also renders FinishLoading.
        compositeDisposable += repository.getTabTopicNews()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (view as TabTopicFragment).render(GeneralNewsFragmentState.StartLoading)
            }
            .doOnSuccess {
                (view as TabTopicFragment).render(GeneralNewsFragmentState.FinishLoading)
            }
            .subscribe({ response->
                if(resultList.isNotEmpty()){
                    // Clearing first makes a repeated sync replace the list instead of appending
                    // to it.
                    resultList.clear()
                }

                // A null response or a null result array still renders SetUpData, with an empty
                // list.
                if(response!=null){
                    /**
                     * covert JSON data into data class through GSON.
                     */
                    response.result?.let{ jsonArr ->
                        for(i in 0 until jsonArr.size()){
                            val jsonObject = jsonArr[i] as JsonObject
                            val jsonParser = JsonParser()
                            val gson = Gson()
                            // Entries without topic_id are dropped. For example, three entries
                            // with one missing topic_id yield two ItemTopicModel items.
                            if( jsonObject.has("topic_id") ){
                                // The object is turned into a string and parsed again, and Gson
                                // then maps its fields onto ItemTopicModel.
                                resultList.add(
                                    gson.fromJson(
                                        jsonParser.parse(
                                            jsonObject.toString()
                                        ), ItemTopicModel::class.java)
                                )
                            }
                        }
                    }
                }

                (view as TabTopicFragment).render(GeneralNewsFragmentState.SetUpData(resultList))

            }, {throwable ->
                Timber.w(throwable, "fail to sync TabTopicFragment news list")
                (view as TabTopicFragment).render(GeneralNewsFragmentState.FinishLoading)
            })
    }

}
