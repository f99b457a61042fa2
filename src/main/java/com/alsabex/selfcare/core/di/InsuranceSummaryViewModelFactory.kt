package com.alsabex.selfcare.core.di

import functions.BinaryFunction
import insurance.InsuranceRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.viewmodel2.InsuranceSummaryViewModel

/** Koin view model definition creating [InsuranceSummaryViewModel]. */
internal object InsuranceSummaryViewModelFactory : Lambda<Any>(2), BinaryFunction {
    /**
     * Resolves InsuranceRepository from the scope with no qualifier; params is unused and the cast
     * throws for a non-Scope.
     */
    override fun create(scope: Any, params: Any): Any {
        return InsuranceSummaryViewModel(
            ((scope as Scope).b(InsuranceRepository::class, null, null) as InsuranceRepository)
        )
    }
}
