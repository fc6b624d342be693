/*
 * Gson-mapped group of four nullable entries under the hot, recommend, favor_cat and rel keys,
 * each parsed into HotModel's title and count shape.
 */
package com.news.ctsapp.network.model.init.parameter

import com.google.gson.annotations.SerializedName

data class ParameterModel(
    @SerializedName("hot")
    var hot: HotModel?,
    @SerializedName("recommend")
    var recommend: HotModel?,
    @SerializedName("favor_cat")
    var favorCat: HotModel?,
    @SerializedName("rel")
    var rel: HotModel?
)
