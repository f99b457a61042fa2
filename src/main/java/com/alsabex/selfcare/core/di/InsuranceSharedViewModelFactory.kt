package com.alsabex.selfcare.core.di

import functions.BinaryFunction
import insurance.InsuranceRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.viewmodel2.InsuranceSharedViewModel

/** Koin view model definition creating [InsuranceSharedViewModel]. */
internal object InsuranceSharedViewModelFactory : Lambda<Any>(2), BinaryFunction {
    /**
     * Resolves InsuranceRepository from the scope with no qualifier; params is unused, so the
     * shared instance depends on the scope.
     */
    override fun create(scope: Any, params: Any): Any {
        return InsuranceSharedViewModel(
            ((scope as Scope).b(InsuranceRepository::class, null, null) as InsuranceRepository)
        )
    }
}
