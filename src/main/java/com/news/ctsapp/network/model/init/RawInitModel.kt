/*
 * Gson model for the top-level init JSON, with each SerializedName key mapped onto one property.
 * Every property is nullable, so a key that is absent from the response leaves its property null.
 * Several of the value types come from the database entity package.
 */
package com.news.ctsapp.network.model.init

import com.google.gson.annotations.SerializedName
import com.news.ctsapp.db.entity.ButtonEnableEntity
import com.news.ctsapp.db.entity.LinkEntity
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.db.entity.VersionEntity
import com.news.ctsapp.model.DfpDataModel
import com.news.ctsapp.network.model.init.parameter.ParameterModel

data class RawInitModel(
        @SerializedName("version")
        var version: VersionEntity?,
        @SerializedName("news_menu")
        var newsMenu: List<NewsMenuEntity>?,
        @SerializedName("button_enabled")
        var buttonEnable: ButtonEnableEntity?,
        @SerializedName("dfp")
        var dfp: DfpDataModel?,
        @SerializedName("parameter")
        var parameter: ParameterModel?,
        @SerializedName("link")
        var link:LinkEntity?
)
