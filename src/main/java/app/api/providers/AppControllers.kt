package app.api.providers

import android.content.Context
import app.api2.ServiceController
import app.login.request.Logout
import device.DeviceIdProvider
import events.DeactivationListener
import events.EventSource
import events.NotificationListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import network.auth.LoginApi
import org.koin.java.KoinJavaComponent
import session.SessionStore
import util.ImageLoader

/**
 * The app's controllers as the home activities reach them: background tasks, the profile, the
 * notification settings and the app-wide events. The work goes through the ApiProvider's
 * registries; the event sources are shared by every instance.
 */
class AppControllers(private val provider: ApiProvider, private val context: Context) {

    fun tasks(): Tasks = Tasks(provider, context)

    fun profileController(): ProfileController = ProfileController(provider)

    fun listeners(): Listeners = Listeners

    fun notificationSettings(): NotificationSettings = NotificationSettings(context)

    /** The queue that shows in-app alerts and tooltips one at a time. */
    fun serviceController(): ServiceController = provider.accountApi.storageProvider

    class Tasks(private val provider: ApiProvider, private val context: Context) {
        fun notificationTasks(): NotificationTasks = NotificationTasks(provider)

        fun sessionTasks(): SessionTasks = SessionTasks(context)

        fun accountTasks(): AccountTasks = AccountTasks(provider)

        /** Same queue as serviceController(): alerts are attached to it and it is started. */
        fun alertQueue(): ServiceController = provider.accountApi.storageProvider
    }

    class NotificationTasks(private val provider: ApiProvider) {
        /** Drops the notifications still waiting to be shown. */
        fun clearPending() {
            provider.accountApi.networkProvider.clearItems()
        }
    }

    class SessionTasks(private val context: Context) {
        /**
         * Ends the session on the server for this user and device. Deactivation listeners hear of
         * it once the call ends; a failed call is logged and still reported, since the user asked
         * to leave and the local session is cleared by the listeners either way.
         */
        fun logout(): Disposable {
            val userId = KoinJavaComponent.get<SessionStore>(SessionStore::class.java).getUserId() ?: ""
            val deviceId = DeviceIdProvider.getDeviceId(context.applicationContext, "com.alsabex.selfcare.id")
            return KoinJavaComponent.get<LoginApi>(LoginApi::class.java).logout(Logout(userId, deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Listeners.deactivationEvents().dispatch { it.onDeactivationSuccess() }
                }, { error ->
                    Logger.tag("SessionTasks").error(error, "logout failed")
                    Listeners.deactivationEvents().dispatch { it.onDeactivationSuccess() }
                })
        }
    }

    class AccountTasks(private val provider: ApiProvider) {
        /** Reloads the account; its listeners get the new state. */
        fun refreshAccount(): Disposable = provider.accountApi.authProvider.fetchAccount()
    }

    class ProfileController(private val provider: ApiProvider) {
        /** Reloads the user's profile; its listeners get the new state. */
        fun loadProfile() {
            provider.accountApi.authProvider.fetchProfile()
        }
    }

    class NotificationSettings(private val context: Context) {
        /** In-app alerts follow the system setting for this app's notifications. */
        fun areAlertsEnabled(): Boolean = ImageLoader.areNotificationsEnabled(context)
    }

    object Listeners {
        private val deactivation = EventSource<DeactivationListener>()
        private val notification = EventSource<NotificationListener>()

        fun deactivationEvents(): EventSource<DeactivationListener> = deactivation

        fun notificationEvents(): EventSource<NotificationListener> = notification
    }
}
