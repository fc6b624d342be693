/*
 * Gson-mapped pair of a nullable title and a count defaulting to 0.
 */
package com.news.ctsapp.network.model.init.parameter

import com.google.gson.annotations.SerializedName

data class HotModel(
    @SerializedName("title")
    var title: String?,
    @SerializedName("count")
    var count: Int = 0
)
