/*
 * Maps a video detail object: title, cover, content URL, show time and description, all nullable
 * strings that default to empty; show_time is kept as text, not as a number.
 */
package com.news.ctsapp.model.entertain

import com.google.gson.annotations.SerializedName

data class VodInfoModel(
        //影音新聞名稱
        @SerializedName("title")
        var title: String? = "",
        //影音封面url
        @SerializedName("cover")
        var cover: String? = "",
        //影音內容
        @SerializedName("url")
        var url: String? = "",
        @SerializedName("show_time")
        var show_time: String? = "",
    @SerializedName("description")
    var description: String? = ""
)
