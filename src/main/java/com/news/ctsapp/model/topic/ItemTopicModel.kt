/*
 * Holds one topic read by Gson from the JSON keys topic_id, topic_title, topic_img and topic_list,
 * and is Parcelable so it can travel in a Parcel.
 */
package com.news.ctsapp.model.topic

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.news.ctsapp.model.NewsDataModel
import kotlinx.android.parcel.Parcelize

/**
 * topicList starts as an empty list only when built from Kotlin without that argument; it stays
 * nullable.
 */
@Parcelize
data class ItemTopicModel(
    @SerializedName("topic_id") var topicId : String?,
    @SerializedName("topic_title") var topicTitle: String?,
    @SerializedName("topic_img") var topicImage : String?,
    @SerializedName("topic_list") var topicList: List<NewsDataModel>? = emptyList()
) : Parcelable
