/*
 * Lets a controller build a LiveVodEpoxyModel_ through a DSL block and add it in one call.
 */
package com.news.ctsapp.epoxy.live.content

import com.airbnb.epoxy.EpoxyController

//region LiveVodEpoxyModel
fun EpoxyController.liveVod(modelInitializer: LiveVodEpoxyModelBuilder.() -> Unit) {
    LiveVodEpoxyModel_().apply(modelInitializer).addTo(this)
}
