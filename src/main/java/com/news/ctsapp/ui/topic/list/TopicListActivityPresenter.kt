/*
 * Loads a topic's feed and turns it into the list that TopicListActivity shows. create starts the
 * request on the IO scheduler with a 15-second timeout and brackets it with StartLoading and
 * FinishLoading renders. Each result element is routed by its "type" field into news items or ad
 * entries in the inherited resultList, and then SetUpData is rendered. create also maps clicks
 * from the activity's subject to GotoNewsDetailActivity, and both subscriptions go into the
 * inherited compositeDisposable.
 */
package com.news.ctsapp.ui.topic.list

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.model.type.TypeDfpModel
import com.news.ctsapp.model.type.TypeNewsModel
import com.news.ctsapp.repository.TopicListRepository
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import com.news.ctsapp.ui.fragment.home.news.NewsDataType
import com.news.ctsapp.ui.topic.list.TopicListActivity.Companion.TOPIC_BASIC_URL
import com.news.ctsapp.ui.topic.list.TopicListActivity.Companion.TOPIC_BASIC_URL_END
import com.news.ctsapp.util.AdUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class TopicListActivityPresenter(val topicListView: TopicListActivity) : BasicNewsPresenter(), KoinComponent {

    private val repository: TopicListRepository by inject()

    fun create(itemTopicModel: ItemTopicModel) {
        // Get news list
        compositeDisposable += repository.getTopicList(TOPIC_BASIC_URL + itemTopicModel.topicId + TOPIC_BASIC_URL_END)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe { topicListView.render(GeneralNewsFragmentState.StartLoading) }
            .doOnSuccess { topicListView.render(GeneralNewsFragmentState.FinishLoading) }
            .subscribe({
                Timber.d("success to sync news list ")
                // The list is cleared so that a new result replaces the old entries instead of
                // appending to them.
                if (resultList.isNotEmpty()) {
                    resultList.clear()
                }
                it?.result?.forEach {
                    val jsonObject = it as JsonObject
                    // The type is read only when it is a JSON primitive; elements without a usable
                    // type add nothing.
                    val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
                    val parser = JsonParser()
                    val gson = Gson()
                    type?.let {
                        val obj = parser.parse(jsonObject.toString())
                        // A type equal to NewsDataType.NEWS.type appends every newsData item in
                        // order; any other type is treated as an ad and adds at most one entry
                        // built by AdUtil.
                        if (type == NewsDataType.NEWS.type) {
                            gson.fromJson(obj, TypeNewsModel::class.java).newsData?.forEach {
                                resultList.add(it)
                            }
                        } else {
                            gson.fromJson(obj, TypeDfpModel::class.java).dfpDataModel?.let {
                                val adDataModel = AdUtil.dfpModelToAdView(topicListView, it)
                                resultList.add(adDataModel)
                            }
                        }
                    }
                }
                // Banner ads are requested before the filled list is rendered.
                loadBannerAds()
                topicListView.render(GeneralNewsFragmentState.SetUpData(resultList))
            }, {
                // A failure or timeout is logged, and the progress bar is hidden as on success.
                Timber.w(it, "fail to sync news list")
                topicListView.render(GeneralNewsFragmentState.FinishLoading)
            })

        compositeDisposable += topicListView.onNewsItemClicked.subscribe {
            topicListView.render(GeneralNewsFragmentState.GotoNewsDetailActivity(it))
        }
    }

    /**
     * Re-renders the current resultList without fetching it again.
     */
    override fun requestModelBuild() {
        topicListView.render(GeneralNewsFragmentState.SetUpData(resultList))
    }
}
