/*
 * Builds the content of the news detail screen. create derives a dated path from the news id,
 * points a WebViewModel at that article page and fetches the bottom-list JSON, which is rendered
 * as the web view followed by ads and the related-news section. When the web page reports it has
 * finished, highlight news are fetched and general, favourite-category and hot sections are
 * appended to the shared newsList and resultList. shareUrl, filled from the same JSON, drives
 * sharing and the comment page.
 */
package com.news.ctsapp.ui.detail

import android.annotation.SuppressLint
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.news.ctsapp.model.AdDataModel
import com.news.ctsapp.model.DfpDataModel
import com.news.ctsapp.model.HighLightNewsModel
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.NewsTypeModel
import com.news.ctsapp.model.WebViewModel
import com.news.ctsapp.repository.GeneralNewsRepository
import com.news.ctsapp.repository.HighlightRepository
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import com.news.ctsapp.ui.fragment.home.news.NewsDataType
import com.news.ctsapp.util.AdUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Every subscription is added to compositeDisposable, inherited from BasicNewsPresenter, and
 * results go back to the activity through render calls.
 */
class NewsDetailActivityPresenter(val newsDetailView: NewsDetailActivity):
    BasicNewsPresenter(), KoinComponent {

    private val repository: GeneralNewsRepository by inject()
    private val highlightRepository: HighlightRepository by inject()
    /**
     * Replaced as a whole on each successful highlight fetch, and read only by addNewsToNewsList.
     */
    private var highLightNewsMap = mutableMapOf<NewsDataType, HighLightNewsModel>()
    /**
     * Stays null until the bottom-list JSON supplies news_url; until then shareUrl() does nothing
     * and onCommentClick sends an empty url.
     */
    private var shareUrl: String? = null
    /**
     * Count of related items from the last bottom-list result; it stays 0 if that JSON has no
     * relnews array.
     */
    private var numRelNews = 0

    /**
     * Items shown below the article, cleared on each bottom-list result and extended by
     * loadMoreNews.
     */
    var newsList = mutableListOf<Any>()

    lateinit var webViewModel: WebViewModel
    var newsPath = ""

    override fun create() {
        // The explicit newsDataId wins unless it is -1, then the model's id, else an empty string.
        val inputId = if (newsDetailView.newsDataId != -1L) {
            newsDetailView.newsDataId.toString()
        } else {
            newsDetailView.newsDataModel?.id?.toString() ?: ""
        }
        // The first eight characters become path folders, so id 12345678901 gives
        // 1234/56/78/12345678901; an id shorter than eight characters makes subSequence throw.
        val year = inputId.subSequence(0,4).toString()
        val month = inputId.subSequence(4,6).toString()
        val day = inputId.subSequence(6,8).toString()
        newsPath = "$year/$month/$day/$inputId"
        val pageUrl = "https://static.news.example/app/news/" + newsPath +".html"
        webViewModel = WebViewModel(pageUrl)
        Timber.d("$inputId/// NewsDetailActivity.NEWS_BASIC_URL ${pageUrl}")
        // The bottom list is requested before the listeners below are attached, so its result and
        // the page-finished signal may arrive in either order.
        getRecyclerViewContent()

        // numRelNews is read when the page finishes; if the bottom JSON has not arrived yet it is
        // still 0 and the general-news fill uses the full relNews count.
        compositeDisposable += newsDetailView.onPageFinished.subscribe {
            newsDetailView.onWebViewLoaded()
            loadMoreNews(numRelNews)
        }
        compositeDisposable += newsDetailView.onNewsItemClicked.subscribe { newsDataModel ->
            var hotIndex = 0
            var favCatIndex = 0
            var relatedIndex = 0
            var itemPosition = 0
            // Header indexes keep the last match and stay 0 when a header is absent.
            newsList.forEachIndexed { index, item ->
                if (item is NewsDataModel) {
                    if (item.id == newsDataModel.id) {
                        itemPosition = index
                    }
                }
                if (item is NewsTypeModel) {
                    when (item.newsDataType) {
                        NewsDataType.HOT -> hotIndex = index
                        NewsDataType.FAV_CAT -> favCatIndex = index
                        NewsDataType.RELATED -> relatedIndex = index
                        else -> {}
                    }
                }
            }
            when {
                // The HOT header comes last in the list, so it is checked first. With RELATED at
                // 1, FAV_CAT at 8 and HOT at 15, a click at 16 logs HOT with offset 1, and a click
                // at 3 logs RELATED with offset 2.
                itemPosition > hotIndex -> {
                    newsDetailView.logEvent(newsDataModel, NewsDataType.HOT.type, itemPosition - hotIndex)
                }
                itemPosition > favCatIndex -> {
                    newsDetailView.logEvent(newsDataModel, NewsDataType.FAV_CAT.type, itemPosition - favCatIndex)
                }
                else -> {
                    newsDetailView.logEvent(newsDataModel, NewsDataType.RELATED.type, itemPosition - relatedIndex)
                }
            }
            newsDetailView.render(GeneralNewsFragmentState.GotoNewsDetailActivity(newsDataModel))
        }
    }

    private fun getRecyclerViewContent() {
        // Same dated path as the web page, but with .json instead of .html.
        compositeDisposable += repository.getDetailBottomNews("https://static.news.example/app/news/" + newsPath +".json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS)
            .doOnSubscribe {
                // The matching FinishLoading is rendered by the highlight fetch in loadMoreNews.
                newsDetailView.render(GeneralNewsFragmentState.StartLoading)
            }
            .doOnSuccess {
            }
            .subscribe ({ json ->
                if (!resultList.isEmpty()) {
                    resultList.clear()
                }
                if (!newsList.isEmpty()) {
                    newsList.clear()
                }
                if (webViewModel != null){
                    resultList.add(webViewModel)
                }
                // catname becomes the screen title; a missing key leaves the title unchanged.
                json?.get("catname")?.let {
                    newsDetailView.setUpNewsTitle(it.asString)
                }
                json?.get("news_url")?.let {
                    shareUrl = it.asString
                }

                val dfpRatio300250Model = DfpDataModel("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_300x250", 300, 250)
                val ad300x250 = AdUtil.dfpModelToAdView(newsDetailView,dfpRatio300250Model)
                newsList.add(ad300x250)

                val gson = Gson()
                val relNewsArray: JsonArray? = json?.get("relnews")?.asJsonArray
                // The related header is added even when relnews is missing or empty.
                val  newsTypeModel = NewsTypeModel(NewsDataType.RELATED)
                newsTypeModel.newsDataType.chineseTitle = newsDetailView.relNewsTitle
                newsList.add(newsTypeModel)
                if (relNewsArray != null) {
                    if (relNewsArray.size() > 0) {
                        for (element in relNewsArray) {
                            val newsDataModel: NewsDataModel = gson.fromJson(element.asJsonObject, NewsDataModel::class.java)
                            newsList.add(newsDataModel )
                        }
                    }
                    numRelNews = relNewsArray.size()
                }

                val dfpRatio320100Model = DfpDataModel("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_320x100", 320, 100)
                val ad320x100 = AdUtil.dfpModelToAdView(newsDetailView,dfpRatio320100Model)
                newsList.add(ad320x100)
                // At this point resultList holds only the web view model; newsList reaches
                // resultList later, in loadMoreNews.
                newsDetailView.render(GeneralNewsFragmentState.SetUpData(resultList))
            }) {
                Timber.w(it, "fail to sync live list")
            }
    }

    private fun loadMoreNews(relNewsNumber: Int) {
        compositeDisposable += highlightRepository.getHighlightNews(newsDetailView.adDeviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS)
            .doOnSubscribe {
            }
            .doOnSuccess {
                newsDetailView.render(GeneralNewsFragmentState.FinishLoading)
            }
            .subscribe ({ result ->
                if (!highLightNewsMap.isEmpty()) {
                    highLightNewsMap.clear()
                }
                highLightNewsMap.putAll(result)
                // Pads with general news up to relNews items; for example relNews 5 with 3 related
                // adds 2 GENERAL items.
                if (relNewsNumber < newsDetailView.relNews) {
                    addNewsToNewsList(newsList, NewsDataType.GENERAL, newsDetailView.relNews-relNewsNumber)
                }

                val favCatTypeModel = NewsTypeModel(NewsDataType.FAV_CAT)
                favCatTypeModel.newsDataType.chineseTitle = newsDetailView.favorCatNewsTitle
                newsList.add(favCatTypeModel)

                // The favourite-category section is filled from the REAL entry of the highlight
                // map.
                addNewsToNewsList(newsList, NewsDataType.REAL, newsDetailView.favorCatNews)


                val hotTypeModel = NewsTypeModel(NewsDataType.HOT)
                hotTypeModel.newsDataType.chineseTitle = newsDetailView.hotNewsTitle
                newsList.add(hotTypeModel)

                addNewsToNewsList(newsList, NewsDataType.HOT, newsDetailView.hotNews)

                // Each successful call appends newsList again, so resultList is the web view model
                // followed by every item built so far.
                resultList.addAll(newsList)
                loadBannerAds()
                newsDetailView.onLoadMoreNews(newsList)
            }) {
                Timber.w(it, "fail to sync highlight news list")
            }
    }

    /**
     * Copies at most num items of the given type in map order. A missing type, a null list or a
     * num of zero or less adds nothing.
     */
    private fun addNewsToNewsList(newsList: MutableList<Any>, newsDataType: NewsDataType, num: Int) {
        val highLightNewsModel = highLightNewsMap[newsDataType]
        highLightNewsModel?.let {
            it.newsList?.let { newsDataList ->
                if (newsDataList.size < num) {
                    newsList.addAll(newsDataList)
                } else {
                    for (i in 0 until num) {
                        newsList.add(newsDataList[i])
                    }
                }
            }
        }
    }

    fun shareUrl() {
        shareUrl?.let {
            newsDetailView.render(GeneralNewsFragmentState.ShareToOtherApp(it))
        }
    }

    /**
     * The share URL is URL-encoded as the path query parameter of the comment page.
     */
    fun onCommentClick() {
        var url = ""
        shareUrl?.let {
            val encodeString = URLEncoder.encode(it, "UTF-8")
            url = "http://static.news.example/app/news/fb-comment.html?" + "path=" + encodeString
        }
        Timber.d("url = $url")
        newsDetailView.render(GeneralNewsFragmentState.GoToCommentActivity(url))
    }

    @SuppressLint("CheckResult")
    fun postNewsIdAndDeviceId(newsId: String) {
        // The advertising id lookup blocks, so it runs on the io scheduler. If it fails, the error
        // is ignored and no tracking post is made.
        Observable
            .fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(newsDetailView).id }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { adId ->
                    postNewsTrack(newsId, adId)
                },{

                })
    }

    /**
     * The post's result is ignored; only its success renders FinishLoading.
     */
    private fun postNewsTrack(newsId: String, adId: String) {
        compositeDisposable += repository.postNewsTrack(newsId, adId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS)
            .doOnSubscribe {
            }
            .doOnSuccess {
                newsDetailView.render(GeneralNewsFragmentState.FinishLoading)
            }
            .subscribe ({ _ ->
            }) { _ ->
            }
    }

    override fun requestModelBuild() {
        // Re-renders only the positions holding an AdDataModel whose isDfpAd value is SHOW_DFP.
        for (i in 0 until resultList.size) {
            if (resultList[i] is AdDataModel) {
                val item = resultList[i] as AdDataModel
                if (item.isDfpAd.value == SHOW_DFP) {
                    // Passes the index along with the whole list, so the view can refresh just
                    // that position.
                    newsDetailView.render(GeneralNewsFragmentState.UpdateData(i, resultList))
                }
            }
       }
    }
}
