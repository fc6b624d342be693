/*
 * Wraps one nullable LiveVodModel group read from the JSON key data.
 */
package com.news.ctsapp.model.live

import com.google.gson.annotations.SerializedName

data class TypeLiveVodModel(
    @SerializedName("data")
    var liveVodModel: LiveVodModel?
)
