package com.news.ctsapp.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the featured carousel, with the same keys as a news item.
 */
data class CarouselModel(
    @SerializedName("news_id")
    var id: Long = 0L,
    @SerializedName("news_title")
    var title: String? = "",
    @SerializedName("b_img")
    var bigImg: String? = "",
    @SerializedName("wm_img")
    var smallImg: String? = "",
    @SerializedName("datetime")
    var createdAt: Long = 0L,
    @SerializedName("duration")
    var duration: Int = 0
)
