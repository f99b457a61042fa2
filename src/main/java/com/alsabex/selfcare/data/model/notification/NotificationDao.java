package com.alsabex.selfcare.data.model.notification;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Data access for the notifications table.
 */
public interface NotificationDao {
    List<NotificationModel2> getNotifications();

    Flowable<List<NotificationModel2>> observeNotifications();

    int getNotificationCount();

    int getUnreadCount();

    /**
     * Returns one row id per inserted notification, in input order.
     */
    List<Long> insertNotifications(List<NotificationModel2> notifications);

    int deleteAllNotifications();
}
