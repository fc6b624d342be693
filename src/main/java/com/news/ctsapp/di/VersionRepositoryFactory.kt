/*
 * Koin definition function that builds a VersionRepository with its no-argument constructor,
 * ignoring the scope and any resolution parameters.
 */
package com.news.ctsapp.di

import com.news.ctsapp.repository.VersionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VersionRepositoryFactory : Function2<Scope, DefinitionParameters, VersionRepository> {
    override fun invoke(scope: Scope, it: DefinitionParameters): VersionRepository {
        return VersionRepository()
    }
}
