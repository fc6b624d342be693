/*
 * Gives controllers DSL calls that build the detail-content model or the large detail model and
 * add it, with one helper for each model type.
 */
package com.news.ctsapp.epoxy.livedetail

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.liveDetailContent(modelInitializer: LiveDetailContentEpoxyModelBuilder.() -> Unit) {
    LiveDetailContentEpoxyModel_().apply(modelInitializer).addTo(this)

}

fun EpoxyController.liveDetailBig(modelInitializer: LiveDetailBigEpoxyModelBuilder.() -> Unit) {
    LiveDetailBigEpoxyModel_().apply(modelInitializer).addTo(this)
}
