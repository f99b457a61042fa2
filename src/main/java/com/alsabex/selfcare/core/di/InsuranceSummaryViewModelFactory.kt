/*
 * Gives Koin a definition that, on each invoke, resolves InsuranceRepository from the passed scope
 * and builds a new InsuranceSummaryViewModel with it.
 */
package com.alsabex.selfcare.core.di

import app.insurance2.InsuranceRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.viewmodel2.InsuranceSummaryViewModel

/** Koin view model definition creating [InsuranceSummaryViewModel]. */
internal object InsuranceSummaryViewModelFactory : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(scope: Any, params: Any): Any {
        // If Koin passes anything other than a Scope, the cast throws ClassCastException before
        // any lookup.
        return InsuranceSummaryViewModel(
            ((scope as Scope).get(InsuranceRepository::class, null, null) as InsuranceRepository)
        )
    }
}
