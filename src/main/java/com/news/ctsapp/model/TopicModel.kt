/*
 * Maps a topic JSON object to its id, title and news list using Gson's serialized names.
 */
package com.news.ctsapp.model

import com.google.gson.annotations.SerializedName

data class TopicModel(
        @SerializedName("topic_id")
        var id: Long = 0,
        @SerializedName("topic_title")
        var title: String? = "",
        @SerializedName("topic_list")
        var topicList: List<NewsDataModel>? = emptyList()
)
