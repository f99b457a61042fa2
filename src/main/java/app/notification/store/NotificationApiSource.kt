package app.notification.store

import app.feed.Source
import api.service.NotificationApi
import com.alsabex.selfcare.data.model.notification.NotificationModel2

/**
 * Network-backed source of notification models, built over the given API.
 */
class NotificationApiSource(val notificationApi: NotificationApi) : Source.Base<NotificationModel2>()
