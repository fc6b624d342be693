/*
 * Koin definition function that builds a NewsDetailRepository with its no-argument constructor,
 * ignoring the scope and any resolution parameters.
 */
package com.news.ctsapp.di

import com.news.ctsapp.repository.NewsDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewsDetailRepositoryFactory : Function2<Scope, DefinitionParameters, NewsDetailRepository> {
    override fun invoke(scope: Scope, it: DefinitionParameters): NewsDetailRepository {
        return NewsDetailRepository()
    }
}
