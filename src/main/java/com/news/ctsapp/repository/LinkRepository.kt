/*
 * Holds a network service and a database, each resolved lazily from the Koin container when first
 * read.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.network.CtsService
import org.koin.core.KoinComponent
import org.koin.core.inject

class LinkRepository : KoinComponent {
    private val service: CtsService by inject()

    private val database : CtsDatabase by inject()
}
