package com.alsabex.selfcare.core.di

import functions.BinaryFunction
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.payment3.PaymentRepository
import app.payment3.PaymentViewModel
import prefs.UserPreferences
import app.payment.prefs.TxnIdStore

/** Koin view model definition creating [PaymentViewModel]. */
internal object PaymentViewModelFactory : Lambda<Any>(2), BinaryFunction {
    override fun create(scope: Any, params: Any): Any {
        // Scope is resolved positionally by type with no qualifier; the cast fails with
        // ClassCastException if Koin passes anything but a Scope. params is ignored.
        val paymentRepo = (scope as Scope).b(PaymentRepository::class, null, null) as PaymentRepository
        val prefs = scope.b(UserPreferences::class, null, null) as UserPreferences
        val txnStore = scope.b(TxnIdStore::class, null, null) as TxnIdStore
        return PaymentViewModel(paymentRepo, prefs, txnStore)
    }
}
