package com.news.ctsapp.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * Room stores each Boolean as INTEGER 0/1. id has no default, so callers must pass one. Passing 0
 * lets Room assign a new key on insert.
 */
@Entity
data class ButtonEnableEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int,

    @SerializedName("search")
    @ColumnInfo(name = "search")
    var search: Boolean = false,

    @SerializedName("sound")
    @ColumnInfo(name = "sound")
    var sound: Boolean = false,

    @SerializedName("tab_home")
    @ColumnInfo(name = "tab_home")
    var tab_home: Boolean = false,

    @SerializedName("tab_topic")
    @ColumnInfo(name = "tab_topic")
    var tab_topic: Boolean = false,

    @SerializedName("tab_live")
    @ColumnInfo(name = "tab_live")
    var tab_live: Boolean = false,

    @SerializedName("tab_vod")
    @ColumnInfo(name = "tab_vod")
    var tab_vod: Boolean = false
)
