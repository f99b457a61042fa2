package app.event.hub

import app.bridge.DialogHandler
import app.bridge.HostBridge
import app.bridge.MessageCallback
import app.bridge.SheetHandler
import app.config3.QueryProviderRegistry
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DialogService :
    QueryProviderRegistry {
        // Shared default; other instances can still be created, each with its own hubs.
        companion object {
            // Shared default instance
            @JvmField
            val instance = DialogService()
        }

        // Each hub is created once per instance, so every provider getter returns the same object.
        val entityStore: MessageCallback = CommonEventHub()
        val cacheStore: HostBridge = AccountEventHub()
        val networkClient: DialogHandler = DeviceEventHub()
        val analytics: SheetHandler = ViewEventHub()
        // App-wide events (dashboard data loaded or empty).
        @JvmField val events = DialogEvents()

        // Backing field names differ from the providers they serve; follow the types.
        override
        val telemetryProvider: MessageCallback
            get() = entityStore

        override
        val cacheProvider: HostBridge
            get() = cacheStore

        override
        val pushProvider: SheetHandler
            get() = analytics

        override
        val remoteConfigProvider: DialogHandler
            get() = networkClient
}

/**
 * The app-wide events DialogService carries: each event is emitted by its source and observed by
 * whoever subscribes to [Event.observe].
 */
class DialogEvents {
    private val dashboardData = Event<Boolean>()

    /** Emitted when dashboard data has loaded (true) or came back empty (false). */
    fun dashboardDataEvent(): Event<Boolean> = dashboardData

    class Event<T : Any> {
        private val subject: PublishSubject<T> = PublishSubject.create()

        fun emit(value: T) = subject.onNext(value)

        fun observe(): Observable<T> = subject
    }
}
