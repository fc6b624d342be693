/*
 * Keeps the JSON result field as a raw JsonArray whose elements stay untyped.
 */
package com.news.ctsapp.model.live

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class RawLiveModel(
    @SerializedName("result")
    var result: JsonArray?
)
