/*
 * Builds a DashboardViewModel from eight collaborators resolved in the Koin scope, plus two flag
 * objects made fresh on each call. The flag objects, LoginFlags and JuiceFlags, are
 * java.lang.reflect proxies. Their method calls go to a FeatureFlagsHandler over a PrefStore built
 * from that interface's SharedPrefBinding annotation. The parameter array is not read.
 */
package com.alsabex.selfcare.core.di

import app.settings.PrefStore
import app.settings.FeatureFlagsHandler
import contextholder.ContextHolder
import app.mapping2.AccountService
import app.mapping2.BonusResponseParser
import app.mapping2.InsuranceRepository
import app.args.ValueArray
import app.callbacks7.DashboardViewModel
import app.prefs.AppConfig
import app.network.api.SubscriptionApi
import app.settings3.SettingsRepository
import network.auth.LoginApi
import preferences.SharedPrefBinding
import settings.flags.JuiceFlags
import settings.flags.LoginFlags
import session.SessionStore
import java.lang.reflect.Proxy
import org.koin.core.scope.Scope

internal object DashboardViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        val accountService = scope.get<AccountService>()
        val bonusResponseParser = scope.get<BonusResponseParser>()
        val settingsRepository = scope.get<SettingsRepository>()
        val insuranceRepository = scope.get<InsuranceRepository>()
        val subscriptionApi = scope.get<SubscriptionApi>()
        val sessionStore = scope.get<SessionStore>()
        val appConfig = scope.get<AppConfig>()
        val loginApi = scope.get<LoginApi>()
        // Flag interfaces are implemented by a dynamic proxy bound to their category annotation.
        val loginCategory = LoginFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
        // Proxy.newProxyInstance accepts only interfaces, and the annotation is handed to
        // PrefStore. A non-interface or a missing annotation therefore stops here with
        // IllegalArgumentException, before any proxy is built.
        if (!(LoginFlags::class.java.isInterface && loginCategory != null)) {
            throw IllegalArgumentException("Class ${LoginFlags::class.java} is not an interface or lacks @Category annotation")
        }
        // The handler is labelled with the interface's simple name, here "LoginFlags". The cast
        // holds because the proxy implements exactly that one interface.
        val loginFlags = Proxy.newProxyInstance(
            ContextHolder.context.classLoader,
            arrayOf<Class<*>>(LoginFlags::class.java),
            FeatureFlagsHandler(PrefStore(ContextHolder.context, loginCategory), LoginFlags::class.java.simpleName),
        ) as LoginFlags
        // JuiceFlags goes through the same check and proxy steps, each with its own PrefStore from
        // its own annotation.
        val juiceCategory = JuiceFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
        if (!(JuiceFlags::class.java.isInterface && juiceCategory != null)) {
            throw IllegalArgumentException("Class ${JuiceFlags::class.java} is not an interface or lacks @Category annotation")
        }
        val juiceFlags = Proxy.newProxyInstance(
            ContextHolder.context.classLoader,
            arrayOf<Class<*>>(JuiceFlags::class.java),
            FeatureFlagsHandler(PrefStore(ContextHolder.context, juiceCategory), JuiceFlags::class.java.simpleName),
        ) as JuiceFlags
        // Arguments are positional, so their order must match DashboardViewModel's constructor
        // parameters.
        return DashboardViewModel(accountService, bonusResponseParser, settingsRepository, insuranceRepository, subscriptionApi, sessionStore, appConfig, loginApi, loginFlags, juiceFlags)
    }
}
