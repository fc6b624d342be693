/*
 * Wraps one mutable NewsDataType in a data class, which gives it value equality.
 */
package com.news.ctsapp.model

import com.news.ctsapp.ui.fragment.home.news.NewsDataType

data class NewsTypeModel(
    var newsDataType: NewsDataType
)
