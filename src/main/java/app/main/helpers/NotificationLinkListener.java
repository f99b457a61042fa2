/*
 * Callback for links inside a notification's full-image dialog. It hands the link's path and title
 * to the dashboard activity's handleEvent, then records a notificationLinkOpened analytics event
 * labelled with the notification's name.
 */
package app.main.helpers;

import app.core.Preconditions;
import logging.Logger2;
import app.model.ProductInfo;
import selfcare.dialog.support.FullImageDialogHelper;
import analytics.AnalyticsTracker;

import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

import java.util.Objects;

public final class NotificationLinkListener implements FullImageDialogHelper.LinkCallback {
    public final ProductInfo notification;
    public final LegacyDashboardActivity this$0;
    public NotificationLinkListener(LegacyDashboardActivity activity, ProductInfo productInfo) {
        this$0 = activity;
        notification = productInfo;
    }

    @Override
    public final void onLinkClicked(String path, String title) {
        LegacyDashboardActivity this$0 = this.this$0;
        ProductInfo notification = this.notification;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        this$0.handleEvent(path, title, null);
        AnalyticsTracker.AnalyticsTrackerImpl companion = AnalyticsTracker.DEFAULT;
        String name = notification.name;
        // This runs after handleEvent, so the link is already handled even if the analytics
        // instance is null and this throws before tracking.
        Objects.requireNonNull(companion.getAnalytics());
        Logger2.tag("AnalyticsManagerCommon").log("trackNotificationLinkOpened");
        AnalyticsTracker.trackEvent("notificationLinkOpened", "Notification", "Notification Link Opened", name, 0);
    }
}
