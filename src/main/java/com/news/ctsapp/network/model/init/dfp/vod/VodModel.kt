/*
 * Gson-mapped record holding a nullable unit string plus width and height, each defaulting to 0.
 */
package com.news.ctsapp.network.model.init.dfp.vod

import com.google.gson.annotations.SerializedName

data class VodModel(
    @SerializedName("unit")
    var unit: String?,
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0
)
