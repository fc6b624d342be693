package com.news.ctsapp.model

import com.news.ctsapp.ui.fragment.home.news.NewsDataType

/**
 * The news of one highlight section, with the section it belongs to.
 */
data class HighLightNewsModel(
    var newsDataType: NewsDataType,
    var newsList: List<NewsDataModel>?
)
