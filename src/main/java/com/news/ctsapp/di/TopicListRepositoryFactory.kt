package com.news.ctsapp.di

import com.news.ctsapp.repository.TopicListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TopicListRepositoryFactory : Function2<Scope, DefinitionParameters, TopicListRepository> {
    /**
     * Scope and parameters are ignored; every call returns a new TopicListRepository.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): TopicListRepository {
        return TopicListRepository()
    }
}
