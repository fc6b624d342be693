package com.news.ctsapp.epoxy.topicgrid

import com.airbnb.epoxy.EpoxyController

/**
 * Builder function to make kotlin code clearer. Instead of
 * TopicGridEpoxyModel_()
 *     .someAttribute(1)
 *     .addTo(epoxyController)
 *
 * you can call
 *
 * epoxyController.topicGrid {
 *   someAttribute(1)
 * }
 */
fun EpoxyController.topicGrid(modelInitializer:TopicGridEpoxyModelBuilder.() -> Unit) {
    // The initializer sets the id and attributes on a fresh model before it is added to this
    // controller.
    TopicGridEpoxyModel_().apply(modelInitializer).addTo(this)
}
