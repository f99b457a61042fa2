/*
 * Builds a PromoViewModel from the PromoRepository resolved in the Koin scope; the parameter array
 * is not read.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import promo.PromoRepository
import app.dashboard3.PromoViewModel
import org.koin.core.scope.Scope

internal object PromoViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return PromoViewModel(scope.get<PromoRepository>())
    }
}
