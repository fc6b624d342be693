/*
 * Koin definition function that builds a SoundRepository with its no-argument constructor,
 * ignoring the scope and any resolution parameters.
 */
package com.news.ctsapp.di

import com.news.ctsapp.repository.SoundRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SoundRepositoryFactory : Function2<Scope, DefinitionParameters, SoundRepository> {
    override fun invoke(scope: Scope, it: DefinitionParameters): SoundRepository {
        return SoundRepository()
    }
}
