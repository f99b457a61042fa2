package com.alsabex.selfcare.core.di

import app.args.ValueArray
import com.alsabex.selfcare.noncircles.ui.velrivel.api.VelriVelApi
import com.alsabex.selfcare.v2.main.onboarding.OnboardingViewModel
import org.koin.core.scope.Scope

/**
 * Builds an OnboardingViewModel from the scope's VelriVelApi; the parameter array is not used.
 */
internal object OnboardingViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return OnboardingViewModel(scope.get<VelriVelApi>())
    }
}
