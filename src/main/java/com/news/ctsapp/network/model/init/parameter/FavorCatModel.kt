/*
 * Gson-mapped holder for a single count value, which defaults to 0.
 */
package com.news.ctsapp.network.model.init.parameter

import com.google.gson.annotations.SerializedName

data class FavorCatModel(
    @SerializedName("count")
    var count: Int = 0
)
