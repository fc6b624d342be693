/*
 * Helpers that create a topic title or content model, apply the caller's configuration block, then
 * add it to this controller.
 */
package com.news.ctsapp.epoxy.indexNews.topic

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.topicNewsTitle(modelInitializer: TopicNewsTitleEpoxyModelBuilder.() -> Unit) {
    TopicNewsTitleEpoxyModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.topicNewsContent(modelInitializer: TopicNewsContentEpoxyModelBuilder.() -> Unit) {
    TopicNewsContentEpoxyModel_().apply(modelInitializer).addTo(this)
}
