/*
 * Row with two string values, stored by Room and filled by Gson; both values default to empty
 * strings when built in Kotlin.
 */
package com.news.ctsapp.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * Room generates _id on insert when id is 0, and the property dfpPrivate maps to the column and
 * JSON key private.
 */
@Entity
data class LinkEntity(
        @ColumnInfo(name = "_id") @PrimaryKey(autoGenerate = true) var id: Int,
        @ColumnInfo(name = "legal") @SerializedName("legal") var legal: String = "",
        @ColumnInfo(name = "private") @SerializedName("private") var dfpPrivate: String = ""
)
