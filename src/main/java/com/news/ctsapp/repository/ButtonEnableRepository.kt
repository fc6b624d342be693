/*
 * Passes the init data request straight to the Koin-injected CtsService and returns its RxJava
 * Single without mapping, caching or storing anything.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.network.CtsService
import com.news.ctsapp.network.model.init.RawInitModel
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject

class ButtonEnableRepository : KoinComponent {

    /**
     * Resolved lazily by Koin on first access.
     */
    private val database by inject<CtsDatabase>()
    private val service by inject<CtsService>()

    private fun syncInitData(): Single<RawInitModel> {
        return service.getInitData()
    }

    fun getInitData() : Single<RawInitModel> {
        return service.getInitData()
    }
}
