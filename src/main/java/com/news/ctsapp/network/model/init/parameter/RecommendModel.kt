/*
 * Gson-mapped pair of a nullable title and a count defaulting to 0, the same shape as HotModel.
 */
package com.news.ctsapp.network.model.init.parameter

import com.google.gson.annotations.SerializedName

data class RecommendModel(
    @SerializedName("title")
    var title: String?,
    @SerializedName("count")
    var count: Int = 0
)
