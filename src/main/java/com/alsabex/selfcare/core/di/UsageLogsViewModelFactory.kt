/*
 * Builds a UsageLogsViewModel from the UsageLogsRepository resolved in the Koin scope, ignoring
 * the parameter array it receives.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.usagelogs.UsageLogsRepository
import org.koin.core.scope.Scope
import usagelogs.UsageLogsViewModel

internal object UsageLogsViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return UsageLogsViewModel(scope.get<UsageLogsRepository>())
    }
}
