/*
 * Lists the home tabs as a string key plus Chinese tab title; every tab except INDEX shares its
 * key with a NewsDataType constant.
 */
package com.news.ctsapp.ui.fragment.home.news

enum class NewsTabType(val value: String, val chineseTitle: String) {
    INDEX("index", "精選"),
    REAL("real", "即時"),
    /**
     * Same key as NewsDataType.HOT but a different title.
     */
    HOT("hot", "熱門"),
    PR("pr", "享樂"),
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
    RECOMMEND("recommend", "編輯推薦")
}
