/*
 * Wraps the related-news array under the "relnews" key; the list and its entries may be null.
 */
package com.news.ctsapp.model

import com.google.gson.annotations.SerializedName

data class TypeRelnews(
    //相關新聞列表
    @SerializedName("relnews")
    var relnews: List<NewsDataModel?>?
)
