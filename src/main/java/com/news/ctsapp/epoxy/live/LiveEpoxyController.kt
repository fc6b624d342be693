/*
 * Turns a mixed list into Epoxy models, matching each element by runtime type to a VOD section
 * header, an ad or a live card; other elements are skipped. The three subjects are lateinit, so
 * they must be assigned before data is set, or reading them in buildModels throws.
 */
package com.news.ctsapp.epoxy.live

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.epoxy.AdEpoxyModel_
import com.news.ctsapp.model.AdDataModel
import com.news.ctsapp.model.live.LiveDataModel
import com.news.ctsapp.model.live.LiveVodDataModel
import com.news.ctsapp.model.live.LiveVodModel

import io.reactivex.subjects.PublishSubject

class LiveEpoxyController() : TypedEpoxyController<List<Any>>() {
    /**
     * Passed to both header rows and live cards, so one stream receives taps from both.
     */
    lateinit var onNewsItemClicked: PublishSubject<LiveVodDataModel>
    lateinit var onShareItemClicked: PublishSubject<String>
    lateinit var onReadMoreClicked: PublishSubject<LiveVodModel>
    override fun buildModels(data: List<Any>?) {
        data?.forEachIndexed { i, model ->
            if (model is LiveVodModel) {
                liveVodTitle {
                    id("liveVodTitle_${model.title}")
                    liveVodModel(model)
                    readMoreClickListener(onReadMoreClicked)
                    clickListener(onNewsItemClicked)

                }
            } else if (model is AdDataModel) {
                AdEpoxyModel_().apply {
                    // Ads are keyed by list position, so inserting items before an ad changes its
                    // id.
                    id("ad_${i}")
                    adDataModel(model)
                    adType(model.isDfpAd.value)
                }.addTo(this)
            } else if (model is LiveDataModel) {
                live {
                    // Two live items with the same youtube value would get the same id.
                    id("live_${model.youtube}")
                    liveDataModel(model)
                    clickListener(onNewsItemClicked)
                    shareClickListener(onShareItemClicked)
                }
            }

        }
    }
}
