package com.news.ctsapp.model

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter

/**
 * One ad slot: its DFP view, the AdMob view shown when DFP fails, and which one is ready
 * (isDfpAd: 0 not ready, 1 DFP, 2 AdMob; BasicNewsPresenter's NOT_READY / SHOW_DFP / SHOW_AD_MOB).
 */
data class AdDataModel(
    val dfpAdView: PublisherAdView,
    val mobAdView: AdView,
    val isDfpAd: MutableLiveData<Int> = MutableLiveData(BasicNewsPresenter.NOT_READY)
)
