/*
 * Returns a ProfileApi proxy created by the Retrofit qualified "base"; the parameters argument is
 * unused, and a missing "base" binding makes Koin throw.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import profile.ProfileApi
import retrofit2.Retrofit

internal object ProfileApiProvider: Function2<Scope, ParametersHolder, ProfileApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileApi =
        scope.get<Retrofit>(named("base")).create(ProfileApi::class.java)
}
