/*
 * Unwraps the video detail object held under the JSON "data" key.
 */
package com.news.ctsapp.model.entertain

import com.google.gson.annotations.SerializedName

data class TypeVodInfoModel(
    @SerializedName("data")
    var vodInfoModel: VodInfoModel?
)
