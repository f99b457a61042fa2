/*
 * Pairs the network source with the local repository as one Source.Base of NotificationModel.
 */
package app.notification.store

import app.feed.Source
import com.alsabex.selfcare.data.model.notification.NotificationModel

class NotificationSyncSource(
    val network: NotificationApiSource,
    val db: NotificationRepository
) : Source.Base<NotificationModel>()
