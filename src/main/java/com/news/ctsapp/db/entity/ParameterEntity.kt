/*
 * Row holding a type label, a title and a count, stored by Room, with title and count read from
 * JSON.
 */
package com.news.ctsapp.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * type has no SerializedName, so Gson matches it by its field name; Room generates _id when id is
 * 0.
 */
@Entity
data class ParameterEntity(
        @ColumnInfo(name = "_id") @PrimaryKey(autoGenerate = true) var id: Int,
        @ColumnInfo(name = "type") var type: String = "",
        @ColumnInfo(name = "title") @SerializedName("title") var title: String = "",
        @ColumnInfo(name = "count") @SerializedName("count") var count: Int = 0
)
