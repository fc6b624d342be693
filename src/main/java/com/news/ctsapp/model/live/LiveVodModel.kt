/*
 * Gson-mapped group with a title, a vid string and its list of LiveVodDataModel videos.
 */
package com.news.ctsapp.model.live

import com.google.gson.annotations.SerializedName

data class LiveVodModel(
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("vid")
    var vid: String? = "",
    @SerializedName("vod_list")
    var vodList: List<LiveVodDataModel>? = emptyList()
)
