/*
 * Gson-mapped live item holding youtube, title and content strings, each defaulting to empty.
 */
package com.news.ctsapp.model.live

import com.google.gson.annotations.SerializedName

data class LiveDataModel(
    @SerializedName("youtube")
    var youtube: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("content")
    var content: String? = ""
)
