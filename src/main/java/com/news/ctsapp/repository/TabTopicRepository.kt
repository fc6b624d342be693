/*
 * Fetches tab topic news as a Single RawTopicModel by delegating to CtsService, with no caching or
 * mapping.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.model.topic.RawTopicModel
import com.news.ctsapp.network.CtsService
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject

class TabTopicRepository : KoinComponent {
    /**
     * Koin resolves this lazily on first access.
     */
    private val service: CtsService by inject()


    fun getTabTopicNews(): Single<RawTopicModel> {
        return service.getTopicNews()
    }
}
