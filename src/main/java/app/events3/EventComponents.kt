/*
 * Builds the notification, settings, profile and countdown components in init, puts each one
 * behind a thread handler, and wires them to the event sources it is given. Each ProviderRegistry
 * property then returns one of the seven fields, which are set once in init and never changed.
 * Three HandlerFactory handlers decide the thread each part runs on. COMMON serves UI-side
 * listeners, DOWNLOAD serves background work and SYNC serves database access.
 */
package app.events3

import android.content.Context
import app.callback.Selectable
import com.alsabex.selfcare.core.controller.HandlerFactory
import com.alsabex.selfcare.data.model.notification.NotificationDatabase
import app.config3.ProviderRegistry
import app.config3.QueryProviderRegistry
import lockdown.countdown.DelegatingCountdownPresenter
import lockdown.countdown.LockdownCountdownPresenter
import app.events4.EventDispatcher
import app.events4.HandlerListener
import api.ApiService
import notifications.HandlerNotificationRepository
import notifications.HandlerRefreshable
import notifications.NotificationRefresher
import notifications.SqliteController
import profile.data.ProfileRepository
import app.settings4.SettingsHandler
import app.api2.AccountService
import app.api2.NotificationRepository
import app.api2.Refreshable
import app.api2.RepositoryHolder
import app.api2.ServiceController
import app.api2.SessionManager
import app.api2.UserSettings
import app.notification2.MainThreadNotificationController
import app.notification2.LocalNotificationController
import registry.ListenerRegistry

class EventComponents(context: Context, httpCommonTransportManager: ApiService,
                      commonEventTransportManager: ListenerRegistry, internalEventController: QueryProviderRegistry, appStateController: Selectable, notificationDatabase: NotificationDatabase):ProviderRegistry{

    /**
     * The provider names and field names pair up as written. For example, storageProvider returns
     * notifications and authProvider returns http, the ProfileRepository.
     */
    override val storageProvider: ServiceController
        get() =  notifications
    override val networkProvider: SessionManager
        get() = common
    override val loggingProvider: Refreshable
        get() = session
    override val sessionProvider: NotificationRepository
        get() =  sync
    override val analyticsProvider: RepositoryHolder
        get() = download
    override val featureProvider: UserSettings
        get() = appState
    override val authProvider: AccountService
        get() = http

    val notifications:ServiceController
    val sync:NotificationRepository
    val download: RepositoryHolder
    val session:Refreshable
    val common: SessionManager
    val appState:UserSettings
    val http:AccountService

    init {
        // The same handler instance is passed to several components, so work for all of them
        // queues on that one handler.
        val uiThreadHandler = HandlerFactory.getHandler(HandlerFactory.Type.COMMON)
        val otherThreadHandler = HandlerFactory.getHandler(HandlerFactory.Type.DOWNLOAD)
        val syncHandler = HandlerFactory.getHandler(HandlerFactory.Type.SYNC)
        val sqliteController = SqliteController(context, notificationDatabase)
        // SettingsHandler and LocalNotificationController receive this while the fields below are
        // still unassigned. Provider getters return the values set here only after init finishes.
        val httpPassThroughTransportManager = SettingsHandler(context, this, internalEventController,
            httpCommonTransportManager, otherThreadHandler)
        val sessionTracker = LocalNotificationController(context, this, internalEventController, appStateController)
        val profileRepository = ProfileRepository(context, httpCommonTransportManager, internalEventController)
        val autoDownloadRepository = LockdownCountdownPresenter(internalEventController)
        val httpProxyStateData = NotificationRefresher(context, internalEventController)
        val eventDispatcher = EventDispatcher()
        // httpPassThroughTransportManager is attached to telemetry, to primary and secondary
        // events and to remote config, all on the UI handler. httpProxyStateData listens to remote
        // config on the DOWNLOAD handler.
        internalEventController.telemetryProvider.attach(httpPassThroughTransportManager, uiThreadHandler)
        commonEventTransportManager.registerPrimaryListener(httpPassThroughTransportManager, uiThreadHandler)
        commonEventTransportManager.registerSecondaryListener(httpPassThroughTransportManager,uiThreadHandler)
        commonEventTransportManager.registerScreenListener(profileRepository,uiThreadHandler)
        commonEventTransportManager.registerScreenListener(autoDownloadRepository,uiThreadHandler)
        val webSocketListener = internalEventController.remoteConfigProvider
        webSocketListener.attach(httpPassThroughTransportManager, uiThreadHandler)
        webSocketListener.attach(httpProxyStateData, otherThreadHandler)
        // Each field below either wraps a component with the handler it should run on or, as with
        // download and http, holds the component itself.
        this.sync = HandlerNotificationRepository(syncHandler,sqliteController)
        this.download = httpPassThroughTransportManager
        this.session = HandlerRefreshable(otherThreadHandler, httpProxyStateData)
        this.common =  MainThreadNotificationController(uiThreadHandler, sessionTracker)
        this.http = profileRepository
        this.appState = DelegatingCountdownPresenter(uiThreadHandler, autoDownloadRepository)
        // This EventDispatcher is created here and not registered with any event source, unlike
        // the other components.
        notifications = HandlerListener(uiThreadHandler, eventDispatcher)
    }
}
