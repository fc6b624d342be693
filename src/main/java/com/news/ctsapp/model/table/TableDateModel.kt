package com.news.ctsapp.model.table

/**
 * Unlike its siblings it has no SerializedName, so Gson would read the key date.
 */
data class TableDateModel(
        var date:String = ""
)
