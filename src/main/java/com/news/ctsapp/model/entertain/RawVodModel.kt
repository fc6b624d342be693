package com.news.ctsapp.model.entertain

import com.google.gson.annotations.SerializedName

//第一個{
data class RawVodModel(
    @SerializedName("result")
    var result: List<EntertainModel?>? = emptyList()
)
