/*
 * Lets a controller build and add a news tab model inline.
 */
package com.news.ctsapp.epoxy.settingnewstab

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.newsTab(modelInitializer: NewsTabEpoxyModelBuilder.() -> Unit) {
    NewsTabEpoxyModel_().apply(modelInitializer).addTo(this)
}
