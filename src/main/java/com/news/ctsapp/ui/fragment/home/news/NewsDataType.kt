/*
 * Lists the kinds of news section data, each pairing the lowercase key in type with its Chinese
 * display title.
 */
package com.news.ctsapp.ui.fragment.home.news

import com.google.gson.annotations.SerializedName

enum class NewsDataType(var type: String, var chineseTitle: String) {
    NEWS("news", "一般新聞"),
    DFP("dfp", "廣告"),
    /**
     * Only CAROUSEL carries a Gson SerializedName, so JSON "carousel" maps to it.
     */
    @SerializedName("carousel") CAROUSEL("carousel", "輪播"),
    TOPIC("topic", "專題"),
    HOT("hot", "大家都看了"),
    RECOMMEND("recommend", "編輯推薦"),
    REAL("real", "即時"),
    PR("pr","享樂"),
    WEATHER("weather", "氣象"),
    SOCIETY("society", "社會"),
    POLITICS("politics", "政治"),
    ENTERTAIN("entertain", "娛樂"),
    INTERNATIONAL("international", "國際"),
    LIFE("life", "生活"),
    SPORTS("sports", "運動"),
    MONEY("money", "財經"),
    LOCAL("local", "地方"),
    ARTS("arts", "藝文"),
    GENERAL("general", "綜合"),
    TAIWANESE("taiwanese", "台語"),
    /**
     * The key "relnews" does not match the constant's lowercase name.
     */
    RELATED("relnews", "延伸閱讀"),
    FAV_CAT("fav_cat", "您可能有興趣")
}
