/*
 * Loads the live list from LiveRepository on an IO thread, sorts each JSON entry into a typed
 * model by its "type" field, and renders the collected list to LiveFragment on the main thread. It
 * also maps the fragment's click subjects to navigation and share states. create must run after
 * the fragment has a view: it first sets the inherited view, then adds every subscription to
 * compositeDisposable, which the fragment clears in onDestroyView. resultList is shared state,
 * emptied at the start of each successful load and rendered again by requestModelBuild.
 */
package com.news.ctsapp.ui.fragment.live

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.news.ctsapp.model.DfpDataModel
import com.news.ctsapp.model.live.LiveDataModel
import com.news.ctsapp.model.live.LiveVodModel
import com.news.ctsapp.model.live.TypeLiveModel
import com.news.ctsapp.model.live.TypeLiveVodModel
import com.news.ctsapp.model.type.TypeDfpModel
import com.news.ctsapp.repository.LiveRepository
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import com.news.ctsapp.util.AdUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LiveFragmentPresenter(
    private val liveView: LiveFragment
): BasicNewsPresenter() {

    private val rootScope = getKoin().rootScope
    /**
     * Koin resolves this lazily on first access, which is the getLiveList call inside create.
     */
    private val repository: LiveRepository by rootScope.inject()

    override fun create() {
        // Must be set first, because doOnSubscribe casts view to LiveFragment and renders
        // StartLoading as soon as the chain is subscribed.
        view = liveView

        // FinishLoading is rendered on success, and after the warning for a failure or a
        // 15-second timeout, which arrives on the main thread.
        compositeDisposable += repository.getLiveList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe {  (view as LiveFragment).render(GeneralNewsFragmentState.StartLoading) }
            .doOnSuccess {  (view as LiveFragment).render(GeneralNewsFragmentState.FinishLoading) }
            .subscribe ({ result ->
                if (resultList.isNotEmpty()) {
                    // Emptying first stops a repeated load from appending a second copy of the
                    // previous entries.
                    resultList.clear()
                }

                // If the response or its result array is null, nothing is added and an empty list
                // is still rendered.
                result?.result?.forEach { jsonElement ->
                    val jsonObject = jsonElement as JsonObject
                    // Each entry must be a JSON object, or the cast throws; one without a string
                    // "type" is skipped.
                    val typeStr = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
                    val parser = JsonParser()
                    val gson = Gson()
                    typeStr?.let { type ->
                        val el: JsonElement = parser.parse(jsonObject.toString())
                        // For example, an entry with "type":"live" is read as TypeLiveModel, and
                        // its liveDataModel is added only when it is non-null; an unknown type is
                        // logged and skipped.
                        when (type) {
                            LiveFragment.LIVE_TYPE_LIVE -> {
                                val liveDataModel: LiveDataModel? = gson.fromJson(
                                    el,
                                    TypeLiveModel::class.java
                                ).liveDataModel
                                liveDataModel?.let { liveDataModel ->
                                    resultList.add(liveDataModel)
                                }
                            }
                            LiveFragment.LIVE_TYPE_DFP -> {
                                val dfpDataModel: DfpDataModel? = gson.fromJson(
                                    el,
                                    TypeDfpModel::class.java
                                ).dfpDataModel
                                dfpDataModel?.let { dfpDataModel ->
                                    val adDataModel = AdUtil.dfpModelToAdView(view.requireContext(), dfpDataModel)
                                    resultList.add(adDataModel)
                                }
                            }
                            LiveFragment.LIVE_TYPE_LIVE_VOD -> {
                                val liveVodModel: LiveVodModel? = gson.fromJson(
                                    el,
                                    TypeLiveVodModel::class.java
                                ).liveVodModel
                                liveVodModel?.let { vodModel ->
                                    resultList.add(vodModel)
                                }
                            }
                            else -> Timber.d("Not match any type.")
                        }
                    }
                }
                // Called after parsing and before the list is rendered.
                loadBannerAds()
                // The same resultList instance is passed each time, not a copy.
                liveView.render(GeneralNewsFragmentState.SetUpData(resultList))
            },{ error ->
                Timber.w(error, "fail to sync live list")
                (view as LiveFragment).render(GeneralNewsFragmentState.FinishLoading)
            })

        // Each item tap opens the YouTube lightbox, and each read-more tap opens the live detail
        // screen.
        compositeDisposable += liveView.onNewsItemClicked
            .subscribe({
                (view as LiveFragment).render(GeneralNewsFragmentState.GotoYoutubeLightBoxActivity(it))
            })


        compositeDisposable += liveView.onReadMoreClicked
            .subscribe({
                (view as LiveFragment).render(GeneralNewsFragmentState.GotoLiveDetailActivity(it))
            })

        compositeDisposable += liveView.onShareClicked
            .subscribe({
                (view as LiveFragment).render(GeneralNewsFragmentState.ShareToOtherApp(it))
            })
    }



    /**
     * Renders the current resultList again without a new repository request.
     */
    override fun requestModelBuild() {
        liveView.render(GeneralNewsFragmentState.SetUpData(resultList))
    }

}
