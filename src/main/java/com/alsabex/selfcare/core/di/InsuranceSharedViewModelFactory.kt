/*
 * Gives Koin a definition that, on each invoke, resolves InsuranceRepository from the passed scope
 * and builds a new InsuranceSharedViewModel with it.
 */
package com.alsabex.selfcare.core.di

import app.insurance2.InsuranceRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.viewmodel2.InsuranceSharedViewModel

/** Koin view model definition creating [InsuranceSharedViewModel]. */
internal object InsuranceSharedViewModelFactory : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(scope: Any, params: Any): Any {
        // The lookup passes no qualifier and no parameters, so the unqualified InsuranceRepository
        // binding is used.
        return InsuranceSharedViewModel(
            ((scope as Scope).get(InsuranceRepository::class, null, null) as InsuranceRepository)
        )
    }
}
