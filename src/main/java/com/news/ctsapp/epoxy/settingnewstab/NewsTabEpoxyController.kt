/*
 * Turns a list of news menu entries into one news tab row each, in list order; a null list builds
 * nothing.
 */
package com.news.ctsapp.epoxy.settingnewstab

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.db.entity.NewsMenuEntity

class NewsTabEpoxyController : TypedEpoxyController<List<NewsMenuEntity>>() {
    override fun buildModels(data: List<NewsMenuEntity>?) {
        data?.forEach {
            if(it is NewsMenuEntity) {
                newsTab {
                    // The id includes the entry id, so each entry keeps the same row across
                    // rebuilds.
                    id("newsTab${it.id}")
                    model(it)
                }
            }
        }
    }
}
