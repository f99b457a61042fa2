/*
 * Declares the notification store's operations: a one-off list read, a Flowable stream of the
 * list, total and unread counts, bulk insert and delete-all.
 */
package com.alsabex.selfcare.data.model.notification;

import io.reactivex.Flowable;

import java.util.List;

public interface NotificationDao {
    List<NotificationModel> getNotifications();

    Flowable<List<NotificationModel>> observeNotifications();

    int getNotificationCount();

    int getUnreadCount();

    List<Long> insertNotifications(List<NotificationModel> notifications);

    int deleteAllNotifications();
}
