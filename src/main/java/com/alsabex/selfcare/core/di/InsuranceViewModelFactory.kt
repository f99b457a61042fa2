/*
 * Gives Koin a definition that, on each invoke, resolves InsuranceRepository from the passed scope
 * and builds a new InsuranceViewModel with it.
 */
package com.alsabex.selfcare.core.di

import app.insurance2.InsuranceRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.viewmodel2.InsuranceViewModel

/** Koin view model definition creating [InsuranceViewModel]. */
internal object InsuranceViewModelFactory : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(scope: Any, params: Any): Any {
        // The lookup uses no qualifier or parameters and takes the unqualified repository binding.
        return InsuranceViewModel(
            (scope as Scope).get(InsuranceRepository::class, null, null) as InsuranceRepository
        )
    }
}
