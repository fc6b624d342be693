/*
 * Gson model pairing the legal and private link strings.
 */
package com.news.ctsapp.network.model.init

import com.google.gson.annotations.SerializedName

data class LinkModel(
    @SerializedName("legal")
    var legal: String?,
    @SerializedName("private")
    var `private`: String?
)
