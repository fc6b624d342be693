/*
 * Menu entry stored by Room, filled by Gson from the name, cid and required keys, and Parcelable
 * so it can pass between Android components.
 */
package com.news.ctsapp.db.entity

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * newsOrder defaults to the id passed in, so an entry built with id 3 starts at order 3, while one
 * built with id 0 keeps order 0 after Room assigns its real id.
 */
@Entity
@Parcelize
data class NewsMenuEntity(
        @ColumnInfo(name = "_id") @PrimaryKey(autoGenerate = true) var id: Int,
        @ColumnInfo(name = "name") @SerializedName("name") var name: String = "",
        @ColumnInfo(name = "cid") @SerializedName("cid") var cid: String = "",
        @ColumnInfo(name = "required") @SerializedName("required") var required: Boolean = false,
        @ColumnInfo(name = "visible") var visible: Boolean = true,
        @ColumnInfo(name = "news_order") var newsOrder: Int = id
) : Parcelable
