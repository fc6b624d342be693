/*
 * Koin definition function that builds a GeneralNewsRepository with its no-argument constructor,
 * ignoring the scope and any resolution parameters.
 */
package com.news.ctsapp.di

import com.news.ctsapp.repository.GeneralNewsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GeneralNewsRepositoryFactory : Function2<Scope, DefinitionParameters, GeneralNewsRepository> {
    override fun invoke(scope: Scope, it: DefinitionParameters): GeneralNewsRepository {
        return GeneralNewsRepository()
    }
}
