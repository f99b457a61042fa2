/*
 * Builds an NpsViewModel from the CardMapper resolved in the Koin scope; the parameter array is
 * not read.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.nps.mapping.CardMapper
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import org.koin.core.scope.Scope

internal object NpsViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return NpsViewModel(scope.get<CardMapper>())
    }
}
