/*
 * Resolves a remote service and the local database lazily from Koin's root scope, and exposes
 * neither through any public member.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.network.CtsService
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

class ParameterRepository : KoinComponent {

    private val rootScope: Scope = getKoin().rootScope

    private val service: CtsService by lazy {
        rootScope.get<CtsService>()
    }

    private val database: CtsDatabase by lazy {
        rootScope.get<CtsDatabase>()
    }

}
