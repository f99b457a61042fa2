/*
 * Builds a LoginViewModel for Koin from eight dependencies resolved in the passed scope, plus a
 * LoginFlags instance that is not taken from the scope. LoginFlags is created at call time as a
 * java.lang.reflect.Proxy. Its FeatureFlagsHandler answers calls through a PrefStore built from
 * ContextHolder.context and the interface's SharedPrefBinding annotation. The annotation check
 * runs before the proxy is built, and each invoke creates a new proxy and a new PrefStore.
 */
package com.alsabex.selfcare.core.di

import app.analytics.newrelic.NewRelicTracker
import preferences.SharedPrefBinding
import contextholder.ContextHolder
import network.auth.LoginApi
import settings.flags.LoginFlags
import app.provider.UserInfoProvider
import kotlin.jvm.internal.Lambda
import app.login.LoginViewModel
import org.koin.core.scope.Scope
import app.prefs.SecurePreferences
import app.prefs.UserPreferences
import app.settings.PrefStore
import app.settings.FeatureFlagsHandler
import session.AuthToken
import session.SessionStore

/**
 * Koin view model definition creating [LoginViewModel] from
 * (`SessionStore`, `LoginApi`, `AuthToken`, `UserInfoProvider`,
 * `UserPreferences`, `NewRelicTracker`, `LoginFlags`,
 * `SecurePreferences`, `Gson`).
 */
internal object LoginViewModelFactory : Lambda<Any>(2), Function2<Any, Any, Any> {
    /**
     * Any failed lookup or check throws out of invoke, so later steps such as building the proxy
     * never run.
     */
    override fun invoke(scope: Any, params: Any): Any {
        val sessionStore = (scope as Scope).get(SessionStore::class, null, null) as SessionStore
        val loginApi = scope.get(LoginApi::class, null, null) as LoginApi
        val authToken = scope.get(AuthToken::class, null, null) as AuthToken
        val errorHandler = scope.get(UserInfoProvider::class, null, null) as UserInfoProvider
        val prefs = scope.get(UserPreferences::class, null, null) as UserPreferences
        val tracker = scope.get(NewRelicTracker::class, null, null) as NewRelicTracker
        
        // LoginFlags is an annotated interface backed by a preferences proxy
        val loginFlagsClass = LoginFlags::class.java
        // LoginFlags has no Koin definition; it is built as a dynamic proxy whose calls are
        // answered by FeatureFlagsHandler over the annotated preference store.
        val sharedPrefBinding = loginFlagsClass.getAnnotation(SharedPrefBinding::class.java)
        
        // Proxy.newProxyInstance accepts only interfaces, and the binding is handed to PrefStore,
        // so both are checked first. Failing either check raises IllegalArgumentException.
        if (!(loginFlagsClass.isInterface && sharedPrefBinding != null)) {
            throw IllegalArgumentException(
                "Class $loginFlagsClass is not an interface or lacks @Category annotation"
            )
        }
        
        val appContext = ContextHolder.context
        // The proxy is defined in the application context's class loader and implements only
        // LoginFlags. The handler is given the interface's simple name along with the store.
        val loginFlags = java.lang.reflect.Proxy.newProxyInstance(
            appContext.classLoader,
            arrayOf(loginFlagsClass),
            FeatureFlagsHandler(
                PrefStore(
                    ContextHolder.context,
                    sharedPrefBinding
                ),
                loginFlagsClass.simpleName
            )
        ) as LoginFlags
        
        val securePrefs = scope.get(SecurePreferences::class, null, null) as SecurePreferences
        val gson = scope.get(com.google.gson.Gson::class, null, null) as com.google.gson.Gson

        // Arguments are positional, so their order must match LoginViewModel's constructor. The
        // UserInfoProvider held in errorHandler fills the fourth slot.
        return LoginViewModel(
            sessionStore,
            loginApi,
            authToken,
            errorHandler,
            prefs,
            tracker,
            loginFlags,
            securePrefs,
            gson
        )
    }
}
