/*
 * Builds a CardViewModel from the QuiltApiHolder resolved in the given Koin scope; the parameter
 * array is not read.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.quilt.api.QuiltApiHolder
import app.viewmodel3.CardViewModel
import org.koin.core.scope.Scope

internal object CardViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return CardViewModel(scope.get<QuiltApiHolder>())
    }
}
