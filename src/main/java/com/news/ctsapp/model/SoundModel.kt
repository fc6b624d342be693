package com.news.ctsapp.model

import com.google.gson.annotations.SerializedName

/**
 * This model is for parsing the json string of news' sound list.
 * @param chineseList The sound list is represented in Chinese.
 * @param taiwaneseList The sound list is represented in Taiwanese.
 */
data class SoundModel(

    @SerializedName("Chinese")
    var chineseList: List<String>?,

    @SerializedName("Taiwanese")
    var taiwaneseList: List<String>?
)
