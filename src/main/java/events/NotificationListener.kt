package events

import app.model.ProductInfo

/**
 * Hears in-app notifications as they arrive (push messages shown while the app is open).
 */
interface NotificationListener {
    fun onNotificationReceived(notificationModel: ProductInfo)

    /** Does nothing; subclasses override only what they need. */
    open class Adapter : NotificationListener {
        override fun onNotificationReceived(notificationModel: ProductInfo) {}
    }
}
