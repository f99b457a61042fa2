/*
 * Builds a SettingsViewModel from seven collaborators resolved in the Koin scope, plus a
 * QuiltFlags object made on each call. That object is a java.lang.reflect proxy whose method calls
 * go to a FeatureFlagsHandler over a PrefStore built from the interface's SharedPrefBinding
 * annotation. The parameter array is not read.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.payment.prefs.NotificationPreferences
import app.payment.prefs.SecurityDetails
import app.payment.prefs.UserGuide
import app.prefs.UserPreferences
import app.settings.PrefStore
import app.settings.FeatureFlagsHandler
import contextholder.ContextHolder
import quilt2.QuiltDataSource
import app.settings3.SettingsRepository
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import preferences.SharedPrefBinding
import session.SessionStore
import settings.flags.QuiltFlags
import java.lang.reflect.Proxy
import org.koin.core.scope.Scope

internal object SettingsViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        val sessionStore = scope.get<SessionStore>()
        val settingsRepository = scope.get<SettingsRepository>()
        val quiltDataSource = scope.get<QuiltDataSource>()
        val userPreferences = scope.get<UserPreferences>()
        val userGuide = scope.get<UserGuide>()
        val notificationPreferences = scope.get<NotificationPreferences>()
        val securityDetails = scope.get<SecurityDetails>()
        // Flag interfaces are implemented by a dynamic proxy bound to their category annotation.
        val quiltUseCategory = QuiltFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
        // Proxy.newProxyInstance accepts only interfaces, and PrefStore is given the annotation. A
        // non-interface or a missing annotation therefore stops here with
        // IllegalArgumentException, before anything is built.
        if (!(QuiltFlags::class.java.isInterface && quiltUseCategory != null)) {
            throw IllegalArgumentException("Class ${QuiltFlags::class.java} is not an interface or lacks @Category annotation")
        }
        // The handler is labelled "QuiltFlags" from the interface's simple name. The cast holds
        // because the proxy implements that single interface.
        val quiltUseFlags = Proxy.newProxyInstance(
            ContextHolder.context.classLoader,
            arrayOf<Class<*>>(QuiltFlags::class.java),
            FeatureFlagsHandler(PrefStore(ContextHolder.context, quiltUseCategory), QuiltFlags::class.java.simpleName),
        ) as QuiltFlags
        // Arguments are positional and follow SettingsViewModel's constructor order.
        return SettingsViewModel(sessionStore, settingsRepository, quiltDataSource, userPreferences, userGuide, notificationPreferences, securityDetails, quiltUseFlags)
    }
}
