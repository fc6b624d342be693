/*
 * Maps one video news entry from JSON: its title, cover URL, video id and a numeric datetime.
 */
package com.news.ctsapp.model.entertain

import com.google.gson.annotations.SerializedName

data class EntertainModel(
//影音新聞名稱
    @SerializedName("title")
    var title: String? = "",
//影音封面url
    @SerializedName("cover")
    var cover: String? = "",
//影音id
    @SerializedName("vid")
    var vid: String? = "",
//影音日期
    @SerializedName("datetime")
    var datetime: Long? = 0L
)
