/*
 * Holds two Long values read from the JSON keys ios and an, and stored by Room.
 */
package com.news.ctsapp.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * Rows are keyed by the android value, which is not generated, so no two rows can share it.
 */
@Entity
data class VersionEntity(
        @ColumnInfo(name = "ios") @SerializedName("ios") var ios: Long = 0,
        @ColumnInfo(name = "an") @PrimaryKey(autoGenerate = false) @SerializedName("an") var android: Long = 0)
