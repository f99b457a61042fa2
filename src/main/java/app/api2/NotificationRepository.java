/*
 * Adds notifications built from a type, title and message, lists them, reports read state by id,
 * and clears them.
 */
package app.api2;

import com.alsabex.selfcare.data.model.notification.NotificationModel;

import java.util.List;

public interface NotificationRepository {

    void addNotification(String type, String title, String message);

    boolean isRead(String id);

    List<NotificationModel> getNotifications();

    void clearNotifications();

}
