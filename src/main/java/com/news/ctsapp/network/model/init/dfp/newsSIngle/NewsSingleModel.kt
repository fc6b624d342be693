/*
 * Holds a news payload as eleven category lists of VodModel, each filled by Gson from the JSON key
 * named in its SerializedName annotation.
 */
package com.news.ctsapp.network.model.init.dfp.newsSIngle

import com.google.gson.annotations.SerializedName
import com.news.ctsapp.network.model.init.dfp.vod.VodModel

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson can use,
 * so a category key absent from the JSON leaves that list empty rather than null.
 */
data class NewsSingleModel(
    @SerializedName("weather")
    var weather: List<VodModel> = listOf(),

    @SerializedName("society")
    var society: List<VodModel> = listOf(),

    @SerializedName("politics")
    var politics: List<VodModel> = listOf(),

    @SerializedName("entertain")
    var entertain: List<VodModel> = listOf(),

    @SerializedName("international")
    var international: List<VodModel> = listOf(),

    @SerializedName("life")
    var life: List<VodModel> = listOf(),

    @SerializedName("sports")
    var sports: List<VodModel> = listOf(),

    @SerializedName("money")
    var money: List<VodModel> = listOf(),

    @SerializedName("local")
    var local: List<VodModel> = listOf(),

    @SerializedName("arts")
    var arts: List<VodModel> = listOf(),

    @SerializedName("general")
    var general: List<VodModel> = listOf(),

    )
