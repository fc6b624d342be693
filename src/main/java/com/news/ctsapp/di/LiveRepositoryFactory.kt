package com.news.ctsapp.di

import com.news.ctsapp.repository.LiveRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveRepositoryFactory : Function2<Scope, DefinitionParameters, LiveRepository> {
    /**
     * Scope and parameters are ignored; every call returns a new LiveRepository.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LiveRepository {
        return LiveRepository()
    }
}
