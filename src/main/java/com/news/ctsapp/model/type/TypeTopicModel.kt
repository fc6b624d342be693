/*
 * Pairs one TopicModel read from the JSON key "data" with a type tag that defaults to
 * NewsDataType.TOPIC.
 */
package com.news.ctsapp.model.type

import com.google.gson.annotations.SerializedName
import com.news.ctsapp.model.TopicModel
import com.news.ctsapp.ui.fragment.home.news.NewsDataType

data class TypeTopicModel(
    var type: NewsDataType = NewsDataType.TOPIC,
    @SerializedName("data") var topics: TopicModel?
)
