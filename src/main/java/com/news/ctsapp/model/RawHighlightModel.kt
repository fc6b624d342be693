package com.news.ctsapp.model

import com.google.gson.annotations.SerializedName

/**
 * This data class is for parsing json; each property is bound to its json key by
 * [SerializedName].
 * @param recommendNews The recommended news.
 * @param realNews The real news.
 * @param hotNews The hot news.
 * @param weatherNews The weather news.
 * @param prNews The pr news.
 * @param societyNews The society news.
 * @param politicsNews The politics news.
 * @param entertainNews The entertain news.
 * @param internationalNews The international news.
 * @param lifeNews The life news.
 * @param sportsNews The sports news.
 * @param moneyNews The money news.
 * @param localNews The local news.
 * @param artsNews The arts news.
 * @param taiwaneseNews The taiwanese news.
 * @param generalNews The general news.
 */
data class RawHighlightModel(

    @SerializedName("recommend")
    var recommendNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("real")
    var realNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("hot")
    var hotNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("pr")
    var prNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("weather")
    var weatherNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("society")
    var societyNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("politics")
    var politicsNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("entertain")
    var entertainNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("international")
    var internationalNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("life")
    var lifeNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("sports")
    var sportsNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("money")
    var moneyNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("local")
    var localNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("arts")
    var artsNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("taiwanese")
    var taiwaneseNews: List<NewsDataModel>? = emptyList(),

    @SerializedName("general")
    var generalNews: List<NewsDataModel>? = emptyList()
)
