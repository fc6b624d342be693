/*
 * Forwards live and on-demand video list requests to the injected CtsService, returning its Single
 * unchanged so callers pick threading and subscription.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.model.live.RawLiveModel
import com.news.ctsapp.network.CtsService
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject

class LiveRepository : KoinComponent {
    /**
     * Resolved from Koin on first access, so CtsService must be registered before any list call.
     */
    private val service: CtsService by inject()

    fun getLiveList() : Single<RawLiveModel>{
        return service.getLiveList()
    }

    fun getVodList(): Single<RawLiveModel> {
        return service.getVodList()
    }

    fun getVodDetailList(url : String): Single<RawLiveModel> {
        return service.getVodDetailList(url)
    }
}
