package notifications

import android.content.Context
import app.api2.Refreshable
import app.config3.QueryProviderRegistry
import app.dashboard.callback.DeviceListener
import app.notification.store.NotificationSyncSource
import org.koin.java.KoinJavaComponent

/**
 * Registered with the device event hub; refresh fetches the notifications from the service and
 * stores them in the local database, whose observers then see the new list.
 */
class NotificationRefresher(context: Context, val registry: QueryProviderRegistry) : DeviceListener, Refreshable {

    val context: Context = context.applicationContext

    private val source: NotificationSyncSource by lazy { KoinJavaComponent.get(NotificationSyncSource::class.java) }

    override fun refresh() {
        source.network.findAll()
            .switchMap { source.db.saveAll(it) }
            .subscribe({}, { timber.log.Timber.w(it, "refresh: notifications not refreshed") })
    }
}
