package com.news.ctsapp.di

import com.news.ctsapp.repository.ButtonEnableRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ButtonEnableRepositoryFactory : Function2<Scope, DefinitionParameters, ButtonEnableRepository> {
    /**
     * Scope and parameters are ignored; every call returns a new ButtonEnableRepository.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): ButtonEnableRepository {
        return ButtonEnableRepository()
    }
}
