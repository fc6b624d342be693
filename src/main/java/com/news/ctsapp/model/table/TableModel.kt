package com.news.ctsapp.model.table

import com.google.gson.annotations.SerializedName

/**
 * A titled table whose data key holds its rows as TableDataModel entries.
 */
data class TableModel(
        @SerializedName("title") var title: String="",
        @SerializedName("data") var dataList : List<TableDataModel> = emptyList()
)
