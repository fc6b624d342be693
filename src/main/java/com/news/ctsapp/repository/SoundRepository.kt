/*
 * Gets the sound list by passing the remote service's sound data call straight through, with the
 * service resolved lazily from Koin's root scope.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.model.SoundModel
import com.news.ctsapp.network.CtsService
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

class SoundRepository : KoinComponent {

    private val rootScope: Scope = getKoin().rootScope

    private val service: CtsService by lazy {
        rootScope.get<CtsService>()
    }

    fun getSoundList(): Single<SoundModel> {
        return service.getSoundData()
    }

}
