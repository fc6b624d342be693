/*
 * Pairs a list of carousels read from the JSON key "data" with a type tag that defaults to
 * NewsDataType.CAROUSEL.
 */
package com.news.ctsapp.model.type

import com.google.gson.annotations.SerializedName
import com.news.ctsapp.model.CarouselModel
import com.news.ctsapp.ui.fragment.home.news.NewsDataType

data class TypeCarouselModel(
    var type: NewsDataType = NewsDataType.CAROUSEL,
    @SerializedName("data") var carousels: List<CarouselModel>?
)
