/*
 * Pairs a list of news items read from the JSON key "data" with a type tag that defaults to
 * NewsDataType.NEWS.
 */
package com.news.ctsapp.model.type

import com.google.gson.annotations.SerializedName
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.ui.fragment.home.news.NewsDataType

data class TypeNewsModel(
    var type: NewsDataType = NewsDataType.NEWS,
    @SerializedName("data") var newsData: List<NewsDataModel>?
)
