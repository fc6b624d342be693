/*
 * Builds one tab-topic row per ItemTopicModel in a mixed list, ignoring other elements. Both
 * subjects must be set before setData, since building reads them.
 */
package com.news.ctsapp.epoxy.tabtopic

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.topic.ItemTopicModel
import io.reactivex.subjects.PublishSubject

class TabTopicEpoxyController: TypedEpoxyController<List<Any>>() {

    lateinit var onNewsItemClicked: PublishSubject<NewsDataModel>
    lateinit var onReadMoreClicked: PublishSubject<ItemTopicModel>

    override fun buildModels(data: List<Any>?) {
        data?.forEach { model ->
            if (model is ItemTopicModel) {
                tabTopic {
                    // Keying by topicId lets Epoxy match each topic's row across rebuilds.
                    id("ItemTopicModel_${model.topicId}")
                    itemTopicModel(model)
                    newsClickListener(onNewsItemClicked)
                    readMoreClickListener(onReadMoreClicked)
                }
            }
        }
    }
}
