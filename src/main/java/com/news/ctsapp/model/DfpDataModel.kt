package com.news.ctsapp.model

import com.google.gson.annotations.SerializedName

/**
 * One DFP ad slot as the server gives it: the ad unit path and the size of the ad in dp.
 */
data class DfpDataModel(
    @SerializedName("unit")
    var unit: String = "",
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0
)
