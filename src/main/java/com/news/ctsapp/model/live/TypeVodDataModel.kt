/*
 * Wraps a nullable, bare list of LiveVodDataModel videos under key data.
 */
package com.news.ctsapp.model.live

import com.google.gson.annotations.SerializedName

data class TypeVodDataModel(
    @SerializedName("data")
    var liveVodDataModel: List<LiveVodDataModel>?
)
