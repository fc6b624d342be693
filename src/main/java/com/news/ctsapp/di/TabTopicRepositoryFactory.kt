package com.news.ctsapp.di

import com.news.ctsapp.repository.TabTopicRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TabTopicRepositoryFactory : Function2<Scope, DefinitionParameters, TabTopicRepository> {
    /**
     * Scope and parameters are ignored; every call returns a new TabTopicRepository.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): TabTopicRepository {
        return TabTopicRepository()
    }
}
