/*
 * Builds one topic grid model for each ItemTopicModel in the data list and skips every other item
 * type. Each model gets the shared onReadMoreClicked subject, so that subject must be assigned
 * before data is set.
 */
package com.news.ctsapp.epoxy.topicgrid

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.model.topic.ItemTopicModel

import io.reactivex.subjects.PublishSubject

class TopicGridEpoxyController : TypedEpoxyController<List<*>>() {

    lateinit var onReadMoreClicked : PublishSubject<ItemTopicModel>

    override fun buildModels(data: List<*>?) {
        data?.let{
            for (item in it) {

                //ItemTopicModel
                if(item is ItemTopicModel){
                    topicGrid{
                        id("topicGrid_${item.topicId}")
                        itemTopicModel(item)
                        readMoreClickListener(onReadMoreClicked)
                    }
                }

            }
        }
    }
}
