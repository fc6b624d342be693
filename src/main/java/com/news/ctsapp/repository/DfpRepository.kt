/*
 * Holds lazily Koin-injected CtsService and CtsDatabase handles and declares no methods or state
 * of its own.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.network.CtsService
import org.koin.core.KoinComponent
import org.koin.core.inject

class DfpRepository : KoinComponent {

    private val service by inject<CtsService>()
    private val database by inject<CtsDatabase>()
}
