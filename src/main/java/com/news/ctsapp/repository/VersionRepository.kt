/*
 * Obtains a CtsService and a CtsDatabase through Koin injection; each is resolved lazily on first
 * access.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.network.CtsService
import org.koin.core.KoinComponent
import org.koin.core.inject

class VersionRepository : KoinComponent {
    private val service: CtsService by inject()
    private val database: CtsDatabase by inject()

}
