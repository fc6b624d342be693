package com.news.ctsapp.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * newsMenu and tab carry no SerializedName. They are set locally and are the columns DfpDao
 * filters on.
 */
@Entity
data class DfpEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int,

    @ColumnInfo(name = "news_menu")
    var newsMenu: String = "",

    @ColumnInfo(name = "tab")
    var tab: String = "",

    @SerializedName("unit")
    @ColumnInfo(name = "unit")
    var unitId: String = "",

    @SerializedName("width")
    @ColumnInfo(name = "width")
    var width: Boolean = false,

    @SerializedName("height")
    @ColumnInfo(name = "height")
    var height: Boolean = false
)
