/*
 * Fetches the video detail JSON for an id, turns its typed entries into one display list of video
 * items, ad views and an info item, and pushes that list to the activity as a render state. The
 * request and the activity's click streams are all subscribed inside create and added to
 * compositeDisposable. The most recent info item is kept in a field so that a later info click can
 * share its url, and requestModelBuild re-renders the list last built.
 */
package com.news.ctsapp.ui.livedetail

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.news.ctsapp.model.entertain.TypeVodInfoModel
import com.news.ctsapp.model.entertain.VodInfoModel
import com.news.ctsapp.model.live.TypeVodDataModel
import com.news.ctsapp.model.type.TypeDfpModel
import com.news.ctsapp.repository.LiveRepository
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import com.news.ctsapp.util.AdUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LiveDetailActivityPresenter(val liveDetailView: LiveDetailActivity) : BasicNewsPresenter(), KoinComponent {

    private val repository: LiveRepository by inject()

    /**
     * Holds the latest vod_info entry from the response. It stays null until a response with one
     * arrives, so info clicks before then do nothing.
     */
    private var vodInfoModel: VodInfoModel? = null

    fun create(vid: String) {
        val url = "https://static.tvstation.example/app/vod/$vid.json"
        Timber.d(url)
        // doOnSubscribe sits after subscribeOn, so StartLoading renders on the thread that calls
        // create. FinishLoading renders on success, and on errors, including the 15-second timeout
        // (on the main thread), after the url is logged.
        compositeDisposable += repository.getVodDetailList(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe {
                liveDetailView.render(GeneralNewsFragmentState.StartLoading)
            }
            .doOnSuccess {
                liveDetailView.render(GeneralNewsFragmentState.FinishLoading)
            }
            .subscribe({ result ->
                if (resultList.isNotEmpty()) {
                    resultList.clear()
                }
                val array = result?.result
                if (array != null) {
                    for (i in 0 until array.size()) {
                        // Each array element is cast to a JSON object.
                        val data = array[i] as JsonObject
                        // A type that is a JSON object or array, rather than a primitive, yields
                        // null here and is treated as missing.
                        val type = data.get("type")?.takeIf { it.isJsonPrimitive }?.asString
                        // Entries without a type are skipped silently
                        if (type != null) {
                            when (type) {
                                "vod" -> {
                                    val parser = JsonParser()
                                    val gson = Gson()
                                    // The entry is written back to a string and parsed again
                                    // before Gson maps it onto the typed wrapper.
                                    val jsonElement = parser.parse(data.toString())
                                    Timber.d("jsonElement = $jsonElement")
                                    // Every item in the wrapper's list is appended in order. A
                                    // missing list adds nothing.
                                    gson.fromJson(jsonElement, TypeVodDataModel::class.java).liveVodDataModel?.forEach { resultList.add(it) }
                                }
                                "dfp" -> {
                                    val parser = JsonParser()
                                    val gson = Gson()
                                    val jsonElement = parser.parse(data.toString())
                                    // Each dfp entry becomes one ad view built against the
                                    // activity.
                                    gson.fromJson(jsonElement, TypeDfpModel::class.java).dfpDataModel?.let {
                                        resultList.add(AdUtil.dfpModelToAdView(liveDetailView, it))
                                    }
                                }
                                "vod_info" -> {
                                    val parser = JsonParser()
                                    val gson = Gson()
                                    val jsonElement = parser.parse(data.toString())
                                    val vodInfo = gson.fromJson(jsonElement, TypeVodInfoModel::class.java).vodInfoModel
                                    if (vodInfo != null) {
                                        // Each vod_info entry overwrites the field, so with
                                        // several in one response the last one is what info clicks
                                        // share.
                                        vodInfoModel = vodInfo
                                        vodInfoModel?.let {
                                            resultList.add(vodInfo)
                                            // The share button is disabled when the url is null,
                                            // empty or only whitespace, such as "  ". It is
                                            // enabled otherwise.
                                            if (it.url.isNullOrBlank()) {
                                                liveDetailView.setUpShareButton(false)
                                            } else {
                                                liveDetailView.setUpShareButton(true)
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    Timber.d("Not match any type.")
                                }
                            }
                        }
                    }
                }
                loadBannerAds()
                // Rendered after the whole array is walked, so the view receives the full list in
                // response order.
                liveDetailView.render(GeneralNewsFragmentState.SetUpData(resultList))
            }, {
                Timber.w(it, "fail to sync live list, url = $url")
                liveDetailView.render(GeneralNewsFragmentState.FinishLoading)
            })

        // Shares only when an info entry has arrived and its url is non-null.
        compositeDisposable += liveDetailView.onVodInfoClicked.subscribe {
            vodInfoModel?.let {
                it.url?.let {
                    liveDetailView.render(GeneralNewsFragmentState.ShareToOtherApp(it))
                }
            }
        }

        // The share payload from the activity is forwarded unchanged.
        compositeDisposable += liveDetailView.onShareClicked.subscribe {
            liveDetailView.render(GeneralNewsFragmentState.ShareToOtherApp(it))
        }

        // Each clicked news item is passed straight into the state that opens the YouTube
        // lightbox.
        compositeDisposable += liveDetailView.onNewsItemClicked.subscribe {
            liveDetailView.render(GeneralNewsFragmentState.GotoYoutubeLightBoxActivity(it))
        }

        // Only moves focus to the list. No state is rendered.
        compositeDisposable += liveDetailView.onWatchNowClicked.subscribe {
            liveDetailView.focusOnRecyclerView()
        }
    }

    /**
     * Re-renders the current list without fetching again, so it shows whatever the last response
     * produced.
     */
    override fun requestModelBuild() {
        liveDetailView.render(GeneralNewsFragmentState.SetUpData(resultList))
    }
}
