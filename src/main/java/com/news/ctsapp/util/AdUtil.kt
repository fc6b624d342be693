package com.news.ctsapp.util

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.news.ctsapp.model.AdDataModel
import com.news.ctsapp.model.DfpDataModel

object AdUtil {

    /**
     * The AdMob banner shown when the DFP slot fails to fill.
     */
    private const val MOB_AD_UNIT_ID = "ca-app-pub-YOUR_PUBLISHER_ID/YOUR_BANNER_AD_UNIT"

    /**
     * Makes the DFP view of a server ad slot and its AdMob fallback, both of the slot's size in dp;
     * neither is loaded yet (BasicNewsPresenter.loadBannerAds does that).
     */
    fun dfpModelToAdView(context: Context, dfpDataModel: DfpDataModel): AdDataModel {
        val adSize = AdSize(dfpDataModel.width, dfpDataModel.height)
        val dfpAdView = PublisherAdView(context).apply {
            adUnitId = dfpDataModel.unit
            setAdSizes(adSize)
        }
        val mobAdView = AdView(context).apply {
            adUnitId = MOB_AD_UNIT_ID
            this.adSize = adSize
        }
        return AdDataModel(dfpAdView, mobAdView)
    }
}
