/*
 * Loads the VOD list from LiveRepository, maps each JSON entry to an EntertainModel, and hands the
 * result to VodFragment as render states. create starts one repository request, fetched on the io
 * scheduler and observed on the main thread, with StartLoading and FinishLoading around it. It
 * also turns click events from the fragment's subject into GotoLiveDetailActivityVod states. Both
 * subscriptions go into compositeDisposable. requestModelBuild renders the current resultList
 * again without any loading states.
 */
package com.news.ctsapp.ui.fragment.vod

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.news.ctsapp.model.entertain.EntertainModel
import com.news.ctsapp.repository.LiveRepository
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class VodFragmentPresenter(private val vodView: VodFragment) : BasicNewsPresenter() {
    /**
     * Koin resolves the repository lazily, on first access inside create.
     */
    private val repository: LiveRepository by inject()

    override fun create() {
        super.create()

        // Set before subscribing, because doOnSubscribe casts view at once on the thread
        // calling create.
        view = vodView
        // FinishLoading is sent on success, and after the warning on an error or the 15-second
        // timeout, which arrives on the main thread.
        compositeDisposable += repository.getVodList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe { (view as VodFragment).render(GeneralNewsFragmentState.StartLoading) }
            .doOnSuccess { (view as VodFragment).render(GeneralNewsFragmentState.FinishLoading) }
            .subscribe({ model ->
                if (resultList.isNotEmpty()) {
                    // Clearing first means a repeated load replaces the list instead of appending
                    // to it.
                    resultList.clear()
                }
                val gson = Gson()
                val jsonParser = JsonParser()

                // If model or result is null, nothing is added, yet an empty list is still
                // rendered below.
                model?.result?.apply {
                    size().let {
                        for (i in 0 until it) {
                            // Each array element must be a JsonObject, otherwise this cast throws.
                            val item: JsonObject = get(i) as JsonObject

                            // The object is serialized to text and parsed back into a tree before
                            // Gson maps it to EntertainModel.
                            val jsonElement: JsonElement? =
                                jsonParser.parse(item.toString())
                            val entertainModel: EntertainModel =
                                gson.fromJson(jsonElement, EntertainModel::class.java)
                            // Array order is kept, so an array of three objects gives three models
                            // in the same order.
                            resultList.add(entertainModel)
                        }
                    }
                }

                // Called before the list is rendered, on every successful load.
                loadBannerAds()
                (view as VodFragment).render(GeneralNewsFragmentState.SetUpData(resultList))
            }, { error ->
                Timber.w(error, "fail to sync vod list")
                (view as VodFragment).render(GeneralNewsFragmentState.FinishLoading)
            })

        // Each click emitted after this subscription becomes a GotoLiveDetailActivityVod render
        // for that item.
        compositeDisposable += vodView.onReadMoreClicked.subscribe {
            (view as VodFragment).render(GeneralNewsFragmentState.GotoLiveDetailActivityVod(it))
        }
    }

    override fun requestModelBuild() {
        // Renders resultList as it currently stands, even when it is empty.
        vodView.render(GeneralNewsFragmentState.SetUpData(resultList))
    }
}
