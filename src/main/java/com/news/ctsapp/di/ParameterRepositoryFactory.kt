/*
 * Koin definition function that builds a ParameterRepository with its no-argument constructor,
 * ignoring the scope and any resolution parameters.
 */
package com.news.ctsapp.di

import com.news.ctsapp.repository.ParameterRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParameterRepositoryFactory : Function2<Scope, DefinitionParameters, ParameterRepository> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ParameterRepository {
        return ParameterRepository()
    }
}
