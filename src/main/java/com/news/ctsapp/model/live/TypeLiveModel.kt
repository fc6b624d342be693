/*
 * Wraps one nullable LiveDataModel read from the JSON key data.
 */
package com.news.ctsapp.model.live

import com.google.gson.annotations.SerializedName

data class TypeLiveModel(
    @SerializedName("data")
    var liveDataModel: LiveDataModel?
)
