/*
 * Lets a controller build, configure and add a TabTopicEpoxyModel_ in one block.
 */
package com.news.ctsapp.epoxy.tabtopic

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.tabTopic(modelInitializer: TabTopicEpoxyModelBuilder.() -> Unit) {
    TabTopicEpoxyModel_().apply {
        modelInitializer()
    }.addTo(this)
}
