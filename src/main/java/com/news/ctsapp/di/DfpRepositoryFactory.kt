package com.news.ctsapp.di

import com.news.ctsapp.repository.DfpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DfpRepositoryFactory : Function2<Scope, DefinitionParameters, DfpRepository> {
    /**
     * Scope and parameters are ignored; every call returns a new DfpRepository.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): DfpRepository {
        return DfpRepository()
    }
}
