/*
 * Fetches a topic's news list as a Single RawNewsModel, passing the caller's url unchanged to
 * CtsService.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.model.RawNewsModel
import com.news.ctsapp.network.CtsService
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject

class TopicListRepository : KoinComponent {
    private val service: CtsService by inject()

    fun getTopicList(url:String): Single<RawNewsModel> {
        return service.getTopicList(url)
    }
}
