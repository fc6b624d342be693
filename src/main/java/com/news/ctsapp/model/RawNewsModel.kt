package com.news.ctsapp.model

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/**
 * This model is used for loading the JSON by Gson.
 */
data class RawNewsModel(

    @SerializedName("result")
    var result: JsonArray?
)
