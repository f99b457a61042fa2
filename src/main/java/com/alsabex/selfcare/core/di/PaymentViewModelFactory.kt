/*
 * Gives Koin a definition that resolves PaymentRepository, UserPreferences and TxnIdStore from the
 * passed scope and passes them in that order to a new PaymentViewModel.
 */
package com.alsabex.selfcare.core.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.payment3.PaymentRepository
import app.payment3.PaymentViewModel
import app.prefs.UserPreferences
import app.payment.prefs.TxnIdStore

/** Koin view model definition creating [PaymentViewModel]. */
internal object PaymentViewModelFactory : Lambda<Any>(2), Function2<Any, Any, Any> {
    /**
     * Lookups run from top to bottom. The first failing lookup throws, and no view model is built.
     */
    override fun invoke(scope: Any, params: Any): Any {
        val paymentRepo = (scope as Scope).get(PaymentRepository::class, null, null) as PaymentRepository
        val prefs = scope.get(UserPreferences::class, null, null) as UserPreferences
        val txnStore = scope.get(TxnIdStore::class, null, null) as TxnIdStore
        return PaymentViewModel(paymentRepo, prefs, txnStore)
    }
}
