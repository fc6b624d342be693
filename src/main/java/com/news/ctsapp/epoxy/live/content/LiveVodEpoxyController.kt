/*
 * Builds one clickable live VOD model for each item in the list, with each model's id taken from
 * the item's youtube value and every model sharing one click subject. A null list builds no
 * models.
 */
package com.news.ctsapp.epoxy.live.content

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.model.live.LiveVodDataModel
import io.reactivex.subjects.PublishSubject

class LiveVodEpoxyController : TypedEpoxyController<List<LiveVodDataModel>>(){

    /**
     * Must be assigned before buildModels runs, or the lateinit access throws.
     */
    lateinit var onClick: PublishSubject<LiveVodDataModel>

    override fun buildModels(data: List<LiveVodDataModel>?) {
        data?.forEach {
            liveVod {
                id("liveVodData_" + it.youtube)
                liveVodDataModel(it)
                clickListener(onClick)
            }
        }
    }
}
