package com.alsabex.selfcare.data.model.notification;

import androidx.room.RoomDatabase;

/**
 * Room database of the stored notifications (schema version 5); Room builds
 * NotificationDatabase_Impl for it.
 */
public abstract class NotificationDatabase extends RoomDatabase {

    public abstract NotificationDao getNotificationDao();

    public NotificationDao notificationDao() {
        return getNotificationDao();
    }
}
