/*
 * Koin definition function that builds a NewsMenuRepository with its no-argument constructor,
 * ignoring the scope and any resolution parameters.
 */
package com.news.ctsapp.di

import com.news.ctsapp.repository.NewsMenuRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewsMenuRepositoryFactory : Function2<Scope, DefinitionParameters, NewsMenuRepository> {
    override fun invoke(scope: Scope, it: DefinitionParameters): NewsMenuRepository {
        return NewsMenuRepository()
    }
}
