package app.api2;

import com.alsabex.selfcare.data.model.notification.NotificationModel2;

import java.util.List;

public interface NotificationRepository {

    void addNotification(String type, String title, String message);

    boolean isRead(String id);

    List<NotificationModel2> getNotifications();

    void clearNotifications();

}
