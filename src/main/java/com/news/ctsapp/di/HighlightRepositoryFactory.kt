package com.news.ctsapp.di

import com.news.ctsapp.repository.HighlightRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HighlightRepositoryFactory : Function2<Scope, DefinitionParameters, HighlightRepository> {
    /**
     * Scope and parameters are ignored; every call returns a new HighlightRepository.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): HighlightRepository {
        return HighlightRepository()
    }
}
