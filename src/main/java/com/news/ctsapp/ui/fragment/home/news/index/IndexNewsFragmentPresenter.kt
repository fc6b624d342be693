/*
 * Builds the home index news feed for IndexNewsFragment as one mixed list in resultList and sends
 * it to the fragment through render states. create first fetches a menu of typed JSON blocks. It
 * turns carousels, ads and topics into models and leaves HOT and RECOMMEND as header placeholders,
 * then calls loadMoreNews. loadMoreNews fetches highlight news keyed by NewsDataType, inserts hot
 * and recommended items after their headers, and appends a header plus items for each fixed
 * category. Both network calls run on the io scheduler, deliver on the main thread and report
 * loading start and finish to the fragment.
 */
package com.news.ctsapp.ui.fragment.home.news.index

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.news.ctsapp.model.HighLightNewsModel
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.NewsTypeModel
import com.news.ctsapp.model.type.TypeCarouselModel
import com.news.ctsapp.model.type.TypeDfpModel
import com.news.ctsapp.model.type.TypeTopicModel
import com.news.ctsapp.repository.GeneralNewsRepository
import com.news.ctsapp.repository.HighlightRepository
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import com.news.ctsapp.ui.fragment.home.news.NewsDataType
import com.news.ctsapp.util.AdUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import org.koin.core.KoinComponent
import org.koin.core.inject

import timber.log.Timber

import java.util.concurrent.TimeUnit

class IndexNewsFragmentPresenter(val indexNewsFragment : IndexNewsFragment) : BasicNewsPresenter(), KoinComponent {

    private val repository : GeneralNewsRepository by inject()
    private val highlightRepository : HighlightRepository by inject()
    /**
     * Latest highlight response, keyed by section; its contents are replaced on each successful
     * loadMoreNews and read by addNewsToResultList.
     */
    private var highLightNewsMap = mutableMapOf<NewsDataType, HighLightNewsModel>()

    override fun create() {
        view = indexNewsFragment

        // The tab's type value selects the menu. A response slower than 15 seconds fails with a
        // timeout and goes to the error branch, which only ends loading, so no data is rendered
        // and loadMoreNews is not called.
        compositeDisposable += repository.getNewsMenu((view as IndexNewsFragment).newsTabType.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (view as IndexNewsFragment).render(GeneralNewsFragmentState.StartLoading)
            }
            .doOnSuccess{
                (view as IndexNewsFragment).render(GeneralNewsFragmentState.FinishLoading)
            }
            .subscribe({ rawNewsModel ->
                if(resultList.isNotEmpty()) resultList.clear()

                // Each menu element is cast to a JsonObject. Elements without a primitive type
                // string are skipped, as are types not matched below, so the list keeps the server
                // order of the recognised blocks only.
                rawNewsModel?.result?.let {
                    (0 until it.size()).forEach { index ->
                        val jsonObject = (it[index]) as JsonObject
                        val dataType = jsonObject["type"]?.takeIf { it.isJsonPrimitive }?.asString
                        val jsonParser = JsonParser()
                        val gson = Gson()
                        dataType?.let { type ->
                            val jsonElement = jsonParser.parse(jsonObject.toString())
                            when {
                                type == NewsDataType.CAROUSEL.type -> {
                                    val typeCarouselModel = gson.fromJson(jsonElement, TypeCarouselModel::class.java)
                                    // A carousel block is kept only when its carousels field is
                                    // present.
                                    typeCarouselModel.carousels?.let{ _ ->
                                        resultList.add(typeCarouselModel)}
                                }
                                type == NewsDataType.DFP.type -> {
                                    val typeDfpModel = gson.fromJson(jsonElement, TypeDfpModel::class.java)
                                    typeDfpModel.dfpDataModel?.let { dfpModel ->
                                        val adDataModel = AdUtil.dfpModelToAdView(view.requireContext(), dfpModel)
                                        resultList.add(adDataModel)
                                    }
                                }
                                type == NewsDataType.TOPIC.type -> {
                                    val typeTopicModel = gson.fromJson(jsonElement, TypeTopicModel::class.java)
                                    // Only the topics field is added, not the wrapping model.
                                    typeTopicModel.topics?.let{ topics ->
                                        resultList.add(topics)
                                    }
                                }
                                type == NewsDataType.HOT.type -> {
                                    // HOT and RECOMMEND add only header markers; loadMoreNews
                                    // later fills in their items next to these markers.
                                    resultList.add(NewsTypeModel(NewsDataType.HOT))
                                }
                                type == NewsDataType.RECOMMEND.type -> {
                                    resultList.add(NewsTypeModel(NewsDataType.RECOMMEND))
                                }
                                else -> {}
                            }
                        }
                    }
                }
                indexNewsFragment.render(GeneralNewsFragmentState.SetUpData(resultList))
                // loadMoreNews runs after SetUpData so that the HOT and RECOMMEND headers are
                // already in resultList when highlight items are inserted.
                loadMoreNews()
                loadBannerAds()
            }, { error ->
                Timber.w(error, "fail to sync index news.")
                (view as IndexNewsFragment).render(GeneralNewsFragmentState.FinishLoading)
            })

        // Item and read-more clicks from the fragment are forwarded as navigation states; these
        // subscriptions share compositeDisposable with the network calls.
        compositeDisposable += (view as IndexNewsFragment).onNewsItemClicked.subscribe{ model ->
            (view as IndexNewsFragment).render(GeneralNewsFragmentState.GotoNewsDetailActivity(model)) }
        compositeDisposable += (view as IndexNewsFragment).onReadMoreClicked.subscribe{ model ->
            (view as IndexNewsFragment).render(GeneralNewsFragmentState.GotoTopicListActivity(model))
        }
        compositeDisposable += (view as IndexNewsFragment).onCarouselClicked.subscribe { model ->
            (view as IndexNewsFragment).render(GeneralNewsFragmentState.GotoNewsDetailActivity(NewsDataModel(model.id, model.title, model.bigImg, model.smallImg, model.createdAt, model.duration)))
        }
    }

    /**
     * Call after create has filled resultList: this method never clears the list, so each
     * successful call appends another set of category sections after what is already there.
     */
    fun loadMoreNews(){
        view = indexNewsFragment

        compositeDisposable += highlightRepository.getHighlightNews(indexNewsFragment.getDeviceId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (view as IndexNewsFragment).render(GeneralNewsFragmentState.StartLoading)
            }
            .doOnSuccess{
                (view as IndexNewsFragment).render(GeneralNewsFragmentState.FinishLoading)
            }
            .subscribe({ map ->
                if(highLightNewsMap.isNotEmpty()) highLightNewsMap.clear()
                // Clearing and then putAll replaces the map's contents with this response.
                highLightNewsMap.putAll(map)

                // Insert the hot news right after the HOT header
                for(i in 0 until resultList.size) {
                    (resultList[i] as? NewsTypeModel)?.let{ newsTypeModel ->
                        if(newsTypeModel.newsDataType == NewsDataType.HOT) {
                            // The loop range is fixed from the list size before any insertion, and
                            // the items go at i + 1, directly below the header. Example: a HOT
                            // header at index 0 with 3 hot items puts those items at indices 1 to
                            // 3.
                            highLightNewsMap[NewsDataType.HOT]?.newsList?.let { newsList ->
                                resultList.addAll(i + 1, newsList)
                            }
                        }
                    }
                }

                // Insert the recommended news right after the RECOMMEND header
                for(i in 0 until resultList.size) {
                    (resultList[i] as? NewsTypeModel)?.let{ newsTypeModel ->
                        if(newsTypeModel.newsDataType == NewsDataType.RECOMMEND) {
                            highLightNewsMap[NewsDataType.RECOMMEND]?.newsList?.let { newsList ->
                                resultList.addAll(i + 1, newsList)
                            }
                        }
                    }
                }

                // Each category adds its header even when the response has no entry for it, in
                // this fixed order, after everything already in the list.
                addNewsToResultList(NewsDataType.REAL)
                addNewsToResultList(NewsDataType.PR)
                addNewsToResultList(NewsDataType.WEATHER)
                addNewsToResultList(NewsDataType.SOCIETY)
                addNewsToResultList(NewsDataType.POLITICS)
                addNewsToResultList(NewsDataType.ENTERTAIN)
                addNewsToResultList(NewsDataType.INTERNATIONAL)
                addNewsToResultList(NewsDataType.LIFE)
                addNewsToResultList(NewsDataType.SPORTS)
                addNewsToResultList(NewsDataType.MONEY)
                addNewsToResultList(NewsDataType.LOCAL)
                addNewsToResultList(NewsDataType.ARTS)
                addNewsToResultList(NewsDataType.GENERAL)
                addNewsToResultList(NewsDataType.TAIWANESE)

                indexNewsFragment.render(GeneralNewsFragmentState.LoadMoreData(resultList))
            }, { error ->
                Timber.w(error, "fail to sync highlight news.")
                (view as IndexNewsFragment).render(GeneralNewsFragmentState.FinishLoading)
            })
    }

    private fun addNewsToResultList(newsDataType: NewsDataType){
        resultList.add(NewsTypeModel(newsDataType))
        highLightNewsMap[newsDataType]?.newsList?.let { newsList ->
            if(newsList.size < indexNewsFragment.favCat){
                resultList.addAll(newsList)
            }
            else {
                for(i in 0 until indexNewsFragment.favCat) { resultList.add(newsList[i]) }
            }
        }
    }

    /**
     * Renders the current list again as fresh data, without any network request.
     */
    override fun requestModelBuild() {
        indexNewsFragment.render(GeneralNewsFragmentState.SetUpData(resultList))
    }
}
