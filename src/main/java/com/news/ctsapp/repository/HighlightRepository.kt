/*
 * Fetches highlight news for one device from CtsService and reshapes the single raw response into
 * a map keyed by NewsDataType. Each of the sixteen raw fields is wrapped in a HighLightNewsModel
 * tagged with the same key it is stored under. Consumers can then look up a section by type
 * instead of by field name.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.model.HighLightNewsModel
import com.news.ctsapp.network.CtsService
import com.news.ctsapp.ui.fragment.home.news.NewsDataType
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject

class HighlightRepository : KoinComponent {

    private val service by inject<CtsService>()

    fun getHighlightNews(deviceId: String): Single<Map<NewsDataType, HighLightNewsModel>> {
        // The lambda runs once on the service Single's success value. An error skips the mapping
        // and reaches the subscriber unchanged.
        return service.getHighLightNews(deviceId =deviceId).map { rawModel ->
            val map = mutableMapOf<NewsDataType, HighLightNewsModel>()
            // The key is repeated inside the model so each value still carries its type once it is
            // taken out of the map.
            map[NewsDataType.RECOMMEND] = HighLightNewsModel(NewsDataType.RECOMMEND, rawModel.recommendNews)
            map[NewsDataType.REAL] = HighLightNewsModel(NewsDataType.REAL, rawModel.realNews)
            map[NewsDataType.HOT] = HighLightNewsModel(NewsDataType.HOT, rawModel.hotNews)
            map[NewsDataType.PR] = HighLightNewsModel(NewsDataType.PR, rawModel.prNews)
            map[NewsDataType.WEATHER] = HighLightNewsModel(NewsDataType.WEATHER, rawModel.weatherNews)
            map[NewsDataType.SOCIETY] = HighLightNewsModel(NewsDataType.SOCIETY, rawModel.societyNews)
            map[NewsDataType.POLITICS] = HighLightNewsModel(NewsDataType.POLITICS, rawModel.politicsNews)
            map[NewsDataType.ENTERTAIN] = HighLightNewsModel(NewsDataType.ENTERTAIN, rawModel.entertainNews)
            map[NewsDataType.INTERNATIONAL] = HighLightNewsModel(NewsDataType.INTERNATIONAL, rawModel.internationalNews)
            map[NewsDataType.LIFE] = HighLightNewsModel(NewsDataType.LIFE, rawModel.lifeNews)
            map[NewsDataType.SPORTS] = HighLightNewsModel(NewsDataType.SPORTS, rawModel.sportsNews)
            map[NewsDataType.MONEY] = HighLightNewsModel(NewsDataType.MONEY, rawModel.moneyNews)
            map[NewsDataType.LOCAL] = HighLightNewsModel(NewsDataType.LOCAL, rawModel.localNews)
            map[NewsDataType.ARTS] = HighLightNewsModel(NewsDataType.ARTS, rawModel.artsNews)
            map[NewsDataType.TAIWANESE] = HighLightNewsModel(NewsDataType.TAIWANESE, rawModel.taiwaneseNews)
            map[NewsDataType.GENERAL] = HighLightNewsModel(NewsDataType.GENERAL, rawModel.generalNews)
            map
        }
    }
}
