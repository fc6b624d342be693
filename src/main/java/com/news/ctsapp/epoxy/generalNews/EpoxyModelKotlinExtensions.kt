/*
 * Gives controllers block-style builders that configure a generated big-picture or regular news
 * model and add it to the controller being built.
 */
package com.news.ctsapp.epoxy.generalNews

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.generalNewsbig(modelInitializer: GeneralNewsbigEpoxyModelBuilder.() -> Unit) {
    GeneralNewsbigEpoxyModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.generalNews(modelInitializer: GeneralNewsEpoxyModelBuilder.() -> Unit) {
    GeneralNewsEpoxyModel_().apply(modelInitializer).addTo(this)
}
