package com.alsabex.selfcare.core.di

import app.analytics.newrelic.NewRelicTracker
import preferences.SharedPrefBinding
import appcontext.ContextHolder
import network.auth.LoginApi
import categories.LoginFlags
import errors.DreamPlanErrorHandler
import functions.BinaryFunction
import kotlin.jvm.internal.Lambda
import app.login.LoginViewModel
import org.koin.core.scope.Scope
import app.prefs.SecurePreferences
import prefs.UserPreferences
import app.settings.PrefStore
import secretprefs.PrefsInvocationHandler
import session.AuthToken
import session.SessionStore

/**
 * Koin view model definition creating [LoginViewModel] from
 * (`SessionStore`, `LoginApi`, `AuthToken`, `DreamPlanErrorHandler`,
 * `UserPreferences`, `NewRelicTracker`, `LoginFlags`,
 * `SecurePreferences`, `Gson`).
 */
internal object LoginViewModelFactory : Lambda<Any>(2), BinaryFunction {
    /**
     * Dependencies are resolved in constructor order; any missing definition fails here before
     * LoginFlags is built.
     */
    override fun create(scope: Any, params: Any): Any {
        val sessionStore = (scope as Scope).b(SessionStore::class, null, null) as SessionStore
        val loginApi = scope.b(LoginApi::class, null, null) as LoginApi
        val authToken = scope.b(AuthToken::class, null, null) as AuthToken
        val errorHandler = scope.b(DreamPlanErrorHandler::class, null, null) as DreamPlanErrorHandler
        val prefs = scope.b(UserPreferences::class, null, null) as UserPreferences
        val tracker = scope.b(NewRelicTracker::class, null, null) as NewRelicTracker
        
        // LoginFlags is an annotated interface backed by a preferences proxy
        val loginFlagsClass = LoginFlags::class.java
        // LoginFlags has no Koin definition; it is built as a dynamic proxy whose calls are
        // answered by PrefsInvocationHandler over the annotated preference store.
        val sharedPrefBinding = loginFlagsClass.getAnnotation(SharedPrefBinding::class.java)
        
        // Proxy.newProxyInstance only accepts interfaces, and PrefStore needs the binding
        // annotation, so both are checked before building. The message's "@Category" is kept as
        // written.
        if (!(loginFlagsClass.isInterface && sharedPrefBinding != null)) {
            throw IllegalArgumentException(
                "Class $loginFlagsClass is not an interface or lacks @Category annotation"
            )
        }
        
        // The proxy uses the application context's class loader so LoginFlags is visible to the
        // generated proxy class.
        val appContext = ContextHolder.context
        // A new proxy is created on every call; the handler is named with the interface's simple
        // name.
        val loginFlags = java.lang.reflect.Proxy.newProxyInstance(
            appContext.classLoader,
            arrayOf(loginFlagsClass),
            PrefsInvocationHandler(
                PrefStore(
                    ContextHolder.context,
                    sharedPrefBinding
                ),
                loginFlagsClass.simpleName
            )
        ) as LoginFlags
        
        // These two are resolved after the proxy, so a failed annotation check throws before they
        // are looked up.
        val securePrefs = scope.b(SecurePreferences::class, null, null) as SecurePreferences
        val gson = scope.b(com.google.gson.Gson::class, null, null) as com.google.gson.Gson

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
