/*
 * Holds a reply response parsed by Gson, mapping the JSON keys qa, faq, private and cat_list onto
 * differently named nullable properties.
 */
package com.news.ctsapp.model.reply

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON keeps its default, while an
 * explicit JSON null yields null.
 */
data class ReplyResultModel(
        @SerializedName("qa") var qa: String? = "",
        @SerializedName("faq") var checkReply: String? = "",
        @SerializedName("private") var privacy: String? = "",
        @SerializedName("cat_list") var typeList : List<String>? = emptyList()
)
