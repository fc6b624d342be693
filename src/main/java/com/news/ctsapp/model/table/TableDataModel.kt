package com.news.ctsapp.model.table

import com.google.gson.annotations.SerializedName

/**
 * One row of a table, pairing the text under the time key with the text under prg_name.
 */
data class TableDataModel(
        @SerializedName("time") var newsTime: String="",
        @SerializedName("prg_name") var prg_name : String=""
)
