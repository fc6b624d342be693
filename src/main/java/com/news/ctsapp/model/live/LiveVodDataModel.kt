/*
 * Gson-mapped record of one video: youtube, title, duration and datetime.
 */
package com.news.ctsapp.model.live

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable, so it can be put into an Intent or Bundle; numbers default to 0 and strings to
 * empty.
 */
@Parcelize
data class LiveVodDataModel(
    @SerializedName("youtube")
    var youtube: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("duration")
    var duration: Long? = 0,
    @SerializedName("datetime")
    var datetime: Long? = 0
) : Parcelable
