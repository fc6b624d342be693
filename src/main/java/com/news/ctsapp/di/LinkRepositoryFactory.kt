package com.news.ctsapp.di

import com.news.ctsapp.repository.LinkRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LinkRepositoryFactory : Function2<Scope, DefinitionParameters, LinkRepository> {
    /**
     * Scope and parameters are ignored; every call returns a new LinkRepository.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LinkRepository {
        return LinkRepository()
    }
}
