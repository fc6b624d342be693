/*
 * Keeps the JSON "result" field as a raw Gson JsonArray whose elements are left unparsed.
 */
package com.news.ctsapp.model.topic

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class RawTopicModel(
    @SerializedName("result") var result: JsonArray?
)
