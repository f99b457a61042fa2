/*
 * Builds a SphereOrderViewModel for Koin from five dependencies resolved in the passed scope, plus
 * a LoginFlags proxy created at call time. The proxy is built the same way as in
 * LoginViewModelFactory: the interface is checked, then bound to a FeatureFlagsHandler over a
 * PrefStore. Each invoke creates a new proxy and a new PrefStore.
 */
package com.alsabex.selfcare.core.di

import preferences.SharedPrefBinding
import contextholder.ContextHolder
import network.auth.LoginApi
import settings.flags.LoginFlags
import profile.ProfileApi
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.prefs.CredentialsAccessor
import app.settings.PrefStore
import app.settings.FeatureFlagsHandler
import session.SessionStore
import paging.SphereApi
import app.viewmodel2.SphereOrderViewModel

/**
 * Koin view model definition creating [SphereOrderViewModel] from
 * (`SphereApi`, `ProfileApi`, `CredentialsAccessor`, `SessionStore`,
 * `LoginApi`, `LoginFlags (@SharedPrefBinding interface proxy)`).
 */
internal object SphereOrderViewModelFactory : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(scope: Any, params: Any): Any {
        val s = scope as Scope
        val sphereApi = s.get(SphereApi::class, null, null) as SphereApi
        val profileApi = s.get(ProfileApi::class, null, null) as ProfileApi
        val credentialsAccessor = s.get(CredentialsAccessor::class, null, null) as CredentialsAccessor
        val sessionStore = s.get(SessionStore::class, null, null) as SessionStore
        val loginApi = s.get(LoginApi::class, null, null) as LoginApi

        // LoginFlags is an annotated interface backed by a preferences proxy
        val loginFlagsClass = LoginFlags::class.java
        // getAnnotation returns null when LoginFlags lacks SharedPrefBinding, and the next check
        // turns that into an exception.
        val binding = loginFlagsClass.getAnnotation(SharedPrefBinding::class.java)
        // Both conditions must hold: a JDK proxy needs an interface, and PrefStore needs the
        // binding.
        if (!(loginFlagsClass.isInterface && binding != null)) {
            val s_msg = "Class $loginFlagsClass is not an interface or lacks @Category annotation"
            throw IllegalArgumentException(s_msg)
        }
        val appContext = ContextHolder.context
        // The proxy is typed Any here. FeatureFlagsHandler answers every LoginFlags call and is
        // given the interface's simple name and a store over the application context.
        val flags = java.lang.reflect.Proxy.newProxyInstance(
            appContext.classLoader,
            arrayOf(loginFlagsClass),
            FeatureFlagsHandler(
                PrefStore(
                    ContextHolder.context,
                    binding
                ),
                loginFlagsClass.simpleName
            )
        )
        // This cast matches the single interface the proxy was created with.
        val loginFlagsProxy = flags as LoginFlags

        // Arguments are positional and must follow the order of SphereOrderViewModel's
        // constructor.
        return SphereOrderViewModel(
            sphereApi,
            profileApi,
            credentialsAccessor,
            sessionStore,
            loginApi,
            loginFlagsProxy
        )
    }
}
