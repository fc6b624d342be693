/*
 * Turns a mixed list into Epoxy models by runtime type. A VodInfoModel becomes the large header
 * row, a LiveVodDataModel a content row and an AdDataModel an ad row. Elements of any other type
 * are skipped. The caller must assign the three subjects before data is set, since buildModels
 * passes them into the models and reading an unset lateinit throws.
 */
package com.news.ctsapp.epoxy.livedetail

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.epoxy.AdEpoxyModelBuilder
import com.news.ctsapp.epoxy.AdEpoxyModel_
import com.news.ctsapp.model.AdDataModel
import com.news.ctsapp.model.entertain.VodInfoModel
import com.news.ctsapp.model.live.LiveVodDataModel
import io.reactivex.subjects.PublishSubject

class LiveDetailEpoxyController : TypedEpoxyController<List<Any>>() {
    /**
     * The same subject instances are shared by every row built from one data set.
     */
    lateinit var onShareItemClicked: PublishSubject<String>
    lateinit var onNewsItemClicked: PublishSubject<LiveVodDataModel>
    lateinit var onWatchNowClicked: PublishSubject<VodInfoModel>
    override fun buildModels(data: List<Any>?) {
        // When data is null, no models are built and the list is empty.
        data?.forEachIndexed { index, any ->
            when(any) {
                is VodInfoModel -> {
                    LiveDetailBigEpoxyModel_()
                        .id("liveVodTitle_" + any.title)
                        .vodInfoModel(any)
                        .clickListener(onWatchNowClicked)
                        .addTo(this)
                }
                is LiveVodDataModel -> {
                    LiveDetailContentEpoxyModel_()
                        .id("live_${any.youtube}")
                        .liveVodDataModel(any)
                        .clickListener(onNewsItemClicked)
                        .shareClickListener(onShareItemClicked)
                        .addTo(this)
                }
                is AdDataModel -> {
                    AdEpoxyModel_()
                        .id("ad_" + index)
                        .adDataModel(any)
                        .adType(any.isDfpAd.value)
                        .addTo(this)
                }
            }
        }
    }
}
