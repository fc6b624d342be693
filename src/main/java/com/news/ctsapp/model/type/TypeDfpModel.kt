/*
 * Pairs one DfpDataModel read from the JSON key "data" with a type tag that defaults to
 * NewsDataType.DFP.
 */
package com.news.ctsapp.model.type

import com.google.gson.annotations.SerializedName
import com.news.ctsapp.model.DfpDataModel
import com.news.ctsapp.ui.fragment.home.news.NewsDataType

data class TypeDfpModel(
    var type: NewsDataType = NewsDataType.DFP,
    @SerializedName("data") var dfpDataModel: DfpDataModel?
)
