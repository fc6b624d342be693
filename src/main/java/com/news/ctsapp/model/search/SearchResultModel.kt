/*
 * Carries search results as two Gson-parsed lists under the keys news and vod, and is Parcelable
 * so it can pass between Android components.
 */
package com.news.ctsapp.model.search

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.live.LiveVodDataModel

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchResultModel(
        @SerializedName("news") var newsList: List<NewsDataModel> = emptyList(),
        @SerializedName("vod") var vodList: List<LiveVodDataModel> = emptyList()
) : Parcelable
