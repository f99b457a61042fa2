package com.alsabex.selfcare.core.di

import app.api.WidgetApis
import app.args.ValueArray
import app.velrivel.PlanRenewalViewModel
import app.prefs.AppConfig
import org.koin.core.scope.Scope

/**
 * Builds a PlanRenewalViewModel from the scope's WidgetApis and AppConfig; parameters are
 * ignored.
 */
internal object PlanRenewalViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return PlanRenewalViewModel(scope.get<WidgetApis>(), scope.get<AppConfig>())
    }
}
