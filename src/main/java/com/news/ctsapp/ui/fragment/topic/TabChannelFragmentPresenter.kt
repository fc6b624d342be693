/*
 * Loads the topic list from TabTopicRepository off the main thread, maps each JSON entry that has
 * a topic_id into an ItemTopicModel, and renders loading, data and failure states on its fragment.
 * It also turns read-more taps from the fragment's subject into GotoTopicListActivity states.
 * Every subscription goes into the inherited compositeDisposable, which the fragment clears in
 * onDestroyView, so create is called once for each new view.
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

import java.util.concurrent.TimeUnit

import timber.log.Timber

class TabChannelFragmentPresenter(private val tabChannelFragment: TabChannelFragment):BasicNewsPresenter(){
    /**
     * Resolved lazily from the Koin root scope on first use.
     */
    private val repository : TabTopicRepository by getKoin().rootScope.inject()

    override fun create() {
        super.create()
        view = tabChannelFragment
        syncTopicNews()
        // The cast holds because view was set to this fragment just above.
        compositeDisposable+=(view as TabChannelFragment).onReadMoreClicked.subscribe{
            (view as TabChannelFragment).render(GeneralNewsFragmentState.GotoTopicListActivity(it))
        }

    }

    private fun syncTopicNews(){
        view = tabChannelFragment
        // Fetches on the io scheduler and delivers on the main thread. The spinner is shown when
        // the call is subscribed and hidden on success. A response slower than 15 seconds ends in
        // the error branch, which also hides the spinner.
        compositeDisposable +=
            repository
                .getTabTopicNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe { (view as TabChannelFragment).render(GeneralNewsFragmentState.StartLoading) }
                .doOnSuccess { (view as TabChannelFragment).render(GeneralNewsFragmentState.FinishLoading) }
                .subscribe(
                    { result ->
                        if (resultList.isNotEmpty()) {
                            // resultList is inherited and reused, so a repeated sync replaces the
                            // earlier items instead of appending to them.
                            resultList.clear()
                        }
                        result?.also { rawTopicModel ->
                            rawTopicModel.result?.also { jsonArray ->
                                for (i in 0 until jsonArray.size()) {
                                    val obj = jsonArray[i] as JsonObject
                                    val jsonParser = JsonParser()
                                    val gson = Gson()
                                    // Entries without topic_id are skipped, for example 3 entries
                                    // with one lacking the key give 2 items.
                                    if (obj.has("topic_id")) {
                                        val itemTopicModel : ItemTopicModel = gson.fromJson(jsonParser.parse(obj.toString()), ItemTopicModel::class.java)
                                        resultList.add( itemTopicModel)
                                    }
                                }
                            }
                        }
                        (view as TabChannelFragment).render(GeneralNewsFragmentState.SetUpData(resultList))
                    },
                    { throwable ->
                        Timber.w(throwable, "fail to sync TabTopicFragment news list")
                        (view as TabChannelFragment).render(GeneralNewsFragmentState.FinishLoading)
                    }
                )
    }
}
