package com.alsabex.selfcare.core.di

import app.api.WidgetApis
import app.args.ValueArray
import app.velrivel.VelriVelViewModel2
import app.prefs.AppConfig
import org.koin.core.scope.Scope

/**
 * Builds a VelriVelViewModel2 from the scope's WidgetApis and AppConfig; parameters are
 * ignored.
 */
internal object VelriVelViewModel2Factory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return VelriVelViewModel2(scope.get<WidgetApis>(), scope.get<AppConfig>())
    }
}
