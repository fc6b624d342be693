/*
 * Holds one news item read from JSON, with each SerializedName giving its JSON key, and Parcelize
 * writes its Parcelable code.
 */
package com.news.ctsapp.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * smallImg has no default value, so every constructor call must pass it.
 */
@Parcelize
data class NewsDataModel(
    @SerializedName("news_id")
    var id: Long = 0L,
    @SerializedName("news_title")
    var title: String? = "",
    @SerializedName("b_img")
    var bigImg: String? = "",
    @SerializedName("wm_img")
    var smallImg: String?,
    @SerializedName("datetime")
    var createdAt: Long = 0L,
    @SerializedName("duration")
    var duration: Int = 0,
) : Parcelable
