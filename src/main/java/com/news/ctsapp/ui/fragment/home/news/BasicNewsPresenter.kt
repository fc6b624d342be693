/*
 * Base presenter for news lists whose resultList mixes news items with AdDataModel entries.
 * loadBannerAds requests both a publisher (DFP) ad and an AdMob ad for every ad model. The DFP
 * outcome sets each model's isDfpAd to SHOW_DFP or SHOW_AD_MOB. A shared counter of DFP callbacks
 * triggers the requestModelBuild hook when it reaches the last ad. resume, pause and destroy
 * forward lifecycle calls to every ad view; destroy also disposes compositeDisposable. Subclasses
 * fill resultList and override create and requestModelBuild.
 */
package com.news.ctsapp.ui.fragment.home.news

import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.news.ctsapp.model.AdDataModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent
import timber.log.Timber

open class BasicNewsPresenter : KoinComponent {

    /**
     * Placeholder Fragment held until a real view is assigned.
     */
    var view: Fragment = Fragment()

    val compositeDisposable = CompositeDisposable()

    val resultList = mutableListOf<Any>()

    fun loadBannerAds() {
        loadBannerAd()
    }

    private fun loadBannerAd() {
        if (resultList.isEmpty()) return
        // Counted once before any request, so ads added to resultList later are not part of this
        // round's count.
        val adNumber = resultList.count { it is AdDataModel }
        Timber.d("adNumber = $adNumber")
        // One counter shared by all DFP listeners. With 3 ads, the first two callbacks move it
        // 0→1→2; the third sees 2 == 3-1 and calls requestModelBuild.
        var currentAdNumber = 0

        resultList.filterIsInstance<AdDataModel>().forEach { model ->
            model.isDfpAd.postValue(NOT_READY)

            val dfpAdRequest = PublisherAdRequest.Builder().build()
            model.dfpAdView.loadAd(dfpAdRequest)

            val mobAdRequest = AdRequest.Builder().build()
            model.mobAdView.loadAd(mobAdRequest)

            model.dfpAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    model.isDfpAd.postValue(SHOW_DFP)
                    if (currentAdNumber == adNumber - 1) {
                        requestModelBuild()
                    } else {
                        Timber.d("currentAdNumber = $currentAdNumber")
                        currentAdNumber++
                    }
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    // Code to be executed when an ad request fails.
                    Timber.e("DFP, onAdFailedToLoad, error code = $errorCode")
                    // On DFP failure the AdMob view, already requested in parallel, becomes the
                    // one to show; a failure still counts toward the rebuild.
                    model.isDfpAd.postValue(SHOW_AD_MOB)
                    if (currentAdNumber == adNumber - 1) {
                        requestModelBuild()
                    } else {
                        Timber.d("currentAdNumber = $currentAdNumber")
                        currentAdNumber++
                    }
                }
            }

            // The AdMob listener only logs; it never touches isDfpAd or the counter.
            model.mobAdView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: Int) {
                    super.onAdFailedToLoad(error)
                    Timber.e("onAdFailedToLoad, error code = $error")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Timber.e("onAdLoaded.")
                }
            }

        }
    }

    /**
     * Hook called after the DFP callbacks; the base does nothing.
     */
    open fun requestModelBuild() {}

    open fun create() {}

    open fun resume() {
        resultList.filterIsInstance<AdDataModel>().forEach { model ->
            model.dfpAdView.resume()
            model.mobAdView.resume()
        }
    }

    open fun pause() {
        resultList.filterIsInstance<AdDataModel>().forEach { model ->
            model.dfpAdView.pause()
            model.mobAdView.pause()
        }
    }

    open fun destroy() {
        resultList.filterIsInstance<AdDataModel>().forEach { model ->
            model.dfpAdView.destroy()
            model.mobAdView.destroy()
        }
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

    companion object {
        /**
         * Values posted to AdDataModel.isDfpAd.
         */
        const val NOT_READY = 0
        const val SHOW_DFP = 1
        const val SHOW_AD_MOB = 2
    }
}
