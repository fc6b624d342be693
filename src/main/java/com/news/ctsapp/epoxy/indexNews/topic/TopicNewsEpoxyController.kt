/*
 * Builds one content card per news item, keyed by its id for diffing; null data builds nothing,
 * and onClick must be set before setData.
 */
package com.news.ctsapp.epoxy.indexNews.topic

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.model.NewsDataModel

import io.reactivex.subjects.PublishSubject

class TopicNewsEpoxyController : TypedEpoxyController<List<NewsDataModel>>() {

    lateinit var onClick: PublishSubject<NewsDataModel>

    override fun buildModels(data: List<NewsDataModel>?) {
        data?.forEach {
            topicNewsContent {
                id("newsDataModel_${it.id}")

                news(it)
                clickListener(onClick)
            }
        }
    }
}
