/*
 * Wraps a response whose result key holds a list of TableModel entries.
 */
package com.news.ctsapp.model.table

import com.google.gson.annotations.SerializedName

data class RawTableModel(
        @SerializedName("result") var tableList : List<TableModel> = emptyList()
)
