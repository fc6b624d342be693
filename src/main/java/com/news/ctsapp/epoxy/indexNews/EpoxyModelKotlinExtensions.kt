/*
 * Lets an Epoxy controller add a carousel or news type title through a block: each creates the
 * generated model, applies the block, then adds it.
 */
package com.news.ctsapp.epoxy.indexNews

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.carousel(modelInitializer: CarouselEpoxyModelBuilder.() -> Unit) {
    CarouselEpoxyModel_()
            .apply(modelInitializer)
            .addTo(this)
}

fun EpoxyController.newsTypeTitle(modelInitializer: NewsTypeTitleEpoxyModelBuilder.() -> Unit) {
    NewsTypeTitleEpoxyModel_()
            .apply(modelInitializer)
            .addTo(this)
}
