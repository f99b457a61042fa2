/*
 * Shows in-app notification dialogs and system notifications, and keeps a list of deferred
 * notifications saved as JSON in a private SharedPreferences file. addItem defers a notification,
 * drops it when muted, or shows it as a full-screen dialog after taking it off the pending list.
 * updateItem queues a notification and can also request a tooltip, while clearItems empties the
 * list and resets the storage provider. The list is loaded once in the constructor and rewritten
 * through savePending after each change; the two Runnable fields serve as the dialog tap and close
 * callbacks and both read currentNotification, which addItem sets.
 */
package app.notification2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;

import app.measurement.DialogAction;

import com.alsabex.api.model.account.NotificationType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.dialog.boost.BoostPurchaseDialog;
import com.alsabex.selfcare.v2.splash.LaunchActivity;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import analytics.AnalyticsTracker;

import androidx.core.app.NotificationCompat;

import logging.Logger;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.http.request.ApiParsers;
import app.http.request.SoundState;

import app.api2.ServiceController;
import app.api2.SessionManager;

import app.callback.Selectable;

import app.config3.ProviderRegistry;
import app.config3.QueryProviderRegistry;

import app.dashboard.callback.ItemListener;

import app.model.ProductInfo;

import ui.tooltip.TooltipManager;
import ui.tooltip.TooltipRequest;

@Instrumented
public class LocalNotificationController implements SessionManager {

    /**
     * Always the application context, so starting an activity from it needs
     * FLAG_ACTIVITY_NEW_TASK, as addItem does for the boost dialog.
     */
    public Context context;

    /**
     * muted makes addItem drop notifications and is set through setBusy; deferNotifications is set
     * through setVisible, takes priority and queues them instead.
     */
    public boolean muted, deferNotifications;

    public ProviderRegistry schedulerProvider;
    public QueryProviderRegistry component;

    /**
     * The notification most recently shown by addItem, read later by the tap and close callbacks;
     * null until the first one is shown.
     */
    public ProductInfo currentNotification;
    public Selectable tracker;
    /**
     * In-memory copy of the saved pending list; getItems and showLoader hand out this same mutable
     * list, not a copy.
     */
    public List<ProductInfo> pendingNotifications;
    /**
     * Receives the pending list whenever showLoader runs.
     */
    public ItemListener repository;


    public LocalNotificationController(Context context, ProviderRegistry schedulerProvider,
                                       QueryProviderRegistry component,
                                       Selectable tracker) {

        this.context = context.getApplicationContext();
        this.schedulerProvider = schedulerProvider;
        this.component = component;
        this.tracker = tracker;
        repository = component.getCacheProvider().getState();

        Gson gson = new Gson();
        String pendingJson = this.context.getApplicationContext()
                .getSharedPreferences("notification_preference", Context.MODE_PRIVATE)
                .getString("pending_notifications", "");
        ProductInfo[] array = GsonInstrumentation.fromJson(gson, pendingJson, ProductInfo[].class);
        // A null parse result starts an empty list; otherwise the array is copied into an
        // ArrayList, because the list from Arrays.asList alone is fixed-size and add or remove on
        // it would throw.
        if (array != null) {

            pendingNotifications = new ArrayList<>(Arrays.asList(array));
        } else {

            pendingNotifications = new ArrayList<>();
        }
    }

    /**
     * Serializes the whole pending list and writes it with apply(), which saves asynchronously;
     * the full JSON is also written to the log.
     */
    public final void savePending() {
        Gson gson = new Gson();
        String string = GsonInstrumentation.toJson(gson, pendingNotifications);
        SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences("notification_preference", Context.MODE_PRIVATE)
                .edit();
        editor.putString("pending_notifications", string);
        editor.apply();
        Logger.forTag("LocalSharedPreferences")
                .log(new StringBuilder("saveString: mPrefName=").append("notification_preference")
                        .append(", key=")
                        .append("pending_notifications")
                        .append(", value=")
                        .append(string)
                        .append(", sync=")
                        .append(false)
                        .toString());
    }

    @Override
    public void addItem(ProductInfo serviceResponse, Runnable onClosed) {

        // Deferral wins over muting: a deferred notification is queued, with a tooltip request,
        // even while muted.
        if (deferNotifications) {

            updateItem(serviceResponse, true);
            return;
        }

        // Muted and not deferred: the notification is dropped, neither shown nor queued.
        if (muted) {

            return;
        }
        // contains and remove use ProductInfo.equals; a notification shown now is taken off the
        // pending list and storage is rewritten.
        if (pendingNotifications.contains(serviceResponse)) {
            pendingNotifications.remove(serviceResponse);
            savePending();
        }

        currentNotification = serviceResponse;

        // Data warnings open the boost-purchase screen; every other type uses the common action
        // dialog.
        if (ApiParsers.parseNotificationType(serviceResponse.status) == NotificationType.data_warning) {

            BoostPurchaseDialog.DialogConfig config = new BoostPurchaseDialog.DialogConfig();
            config.title = serviceResponse.name;
            config.subtitle = serviceResponse.category;
            config.description = serviceResponse.summary;
            config.dismissAction = onClosed;
            config.refreshEnabled = true;
            config.toolbarColorRes = R.color.yellow;
            // The config is passed through a static field rather than the Intent, so it has to be
            // set before startActivity, and the next data warning overwrites it.
            BoostPurchaseDialog.DialogConfig.sharedInstance = config;
            Intent i = new Intent(context, BoostPurchaseDialog.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            // Zero means no override resource; only roaming warnings get the yellow button, text
            // and toolbar.
            int background = 0;
            int color = 0;
            int toolbar = 0;
            NotificationType type = ApiParsers.parseNotificationType(serviceResponse.status);
            if (type == NotificationType.roam_warning
                    || type == NotificationType.cap_roaming_data) {

                background = R.drawable.selector_button_yellow;
                color = R.color.yellow;
                toolbar = R.color.yellow;
            }

            CommonActionDialog.DialogConfig config = new CommonActionDialog.DialogConfig();
            config.title = serviceResponse.name;
            config.subtitle = serviceResponse.category;
            config.description = serviceResponse.summary;
            config.priceText = "";
            config.primaryAction = new DialogAction();
            config.hideClose = false;
            config.buttonBackgroundRes = background;
            config.buttonTextColorRes = color;

            config.buttonText = context.getString(R.string.notification_view).toUpperCase();
            config.finishOnTap = true;
            // Tapping runs tapAction and closing runs bonusDismissAction; both read
            // currentNotification, which a later addItem may already have replaced.
            config.successCallback = tapAction;

            config.dismissAction = onClosed;
            config.closeCallback = bonusDismissAction;
            config.showSecondary = true;
            config.footerMessage = serviceResponse.label;
            config.toolbarColorRes = toolbar;

            config.launch(context);
        }
    }

    @Override
    public void navigate(String title, String description, boolean special, Bundle data, int notificationId) {

        // On Android 8.0 and later the channel is created on every call; creating a channel with
        // an existing id does not add a second channel.
        String channelId = "GcmIntentService";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager channelManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            channelManager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        builder.setSmallIcon(R.drawable.ic_app_notification);

        builder.setContentTitle(title);
        builder.setColor(context.getResources().getColor(R.color.colorPrimary));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(description);

        builder.setStyle(bigTextStyle);

        builder.setContentText(description);

        Intent intent = new Intent(context, LaunchActivity.class);
        intent.setAction("action_generic_text");
        // Caller-supplied extras are used as given; only when none are passed is a bundle built
        // from the title, text and special flag.
        if (data == null) {

            data = new Bundle();
            data.putString("title", title);
            data.putString("text", description);
            data.putBoolean("special", special);
        }

        intent.putExtras(data);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 and later require an explicit mutability flag on every PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }
        // Request code 0 and the same action and target give every notification the same
        // PendingIntent, so FLAG_UPDATE_CURRENT puts the newest extras on all of them.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        builder.setContentIntent(pendingIntent);

        builder.setAutoCancel(true);

        ((Vibrator) SoundState.SoundStateHolder.INSTANCE.context.getSystemService("vibrator")).vibrate(200L);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // -1 asks for a random id: nextInt(8999) yields 0 to 8998, plus 1000 gives 1000 to 9998,
        // so separate calls usually post separate notifications instead of replacing one.
        if (notificationId == -1) {

            notificationId = new SecureRandom().nextInt(8999) + 1000;
        }

        String str = "CirclesCareNotification";

        Notification a2 = builder.build();
        // Posted under a fixed tag, so a repeated tag and id pair replaces the earlier
        // notification.
        notificationManager.notify(str, notificationId, a2);
    }


    @Override
    public void hideBanner() {

        // cancelAll removes every notification this app has posted, not only those from navigate;
        // any exception is printed and swallowed.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {

            try {

                notificationManager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoader() {

        // Passes the live pending list, not a copy, to the repository listener.
        repository.onItemsChanged(pendingNotifications);
    }

    @Override
    public void setBusy(boolean muted) {

        // setBusy(true) makes addItem drop notifications unless deferral is on.
        this.muted = muted;
    }


    /**
     * Close callback: only bonus_data and boost_added notifications are reported to the push
     * provider's listener as selected; other types close without a report.
     */
    public Runnable bonusDismissAction =
            new Runnable() {
                @Override
                public void run() {

                    if (currentNotification != null) {

                        NotificationType type = ApiParsers.parseNotificationType(currentNotification.status);
                        boolean update = type == NotificationType.bonus_data || type == NotificationType.boost_added;
                        if (update) {
                            component.getPushProvider()
                                    .getListener()
                                    .onItemSelected(currentNotification);
                        }
                    }
                }
            };

    /**
     * Tap callback: reports the current notification as removed, even when it is null, and logs an
     * analytics event with an empty label when no notification has been shown.
     */
    public Runnable tapAction =
            new Runnable() {
                @Override
                public void run() {

                    component.getPushProvider()
                            .getListener()
                            .onItemRemoved(currentNotification);

                    AnalyticsTracker.trackEvent("notificationDialogTapped",
                            "Notification",
                            "Notification Dialog",
                            currentNotification != null ? currentNotification.name : "",
                            0);
                }
            };

    @Override
    public void updateItem(ProductInfo serviceResponse, boolean showNotificationToast) {

        // An equal notification is never added twice, and storage is rewritten only when the list
        // actually changes.
        if (!pendingNotifications.contains(serviceResponse)) {

            pendingNotifications.add(serviceResponse);
            savePending();
        }

        if (showNotificationToast) {

            // The request uses mode 100, the same value clearItems later resets the storage
            // provider to.
            schedulerProvider.getStorageProvider()
                    .attach(new TooltipRequest(100, serviceResponse, new TooltipManager.CardTooltipDisplayer(), null));
        }
    }

    @Override
    public void setVisible(boolean deferNotifications) {

        // setVisible(true) sends later addItem calls to the pending list instead of showing them.
        this.deferNotifications = deferNotifications;
    }

    @Override
    public List<ProductInfo> getItems() {

        return pendingNotifications;
    }

    @Override
    public void clearItems() {

        // Clears and saves the list first, then stops the storage provider and sets its mode back
        // to 100.
        pendingNotifications.clear();
        savePending();

        ServiceController storageProvider = schedulerProvider.getStorageProvider();
        storageProvider.stop();
        storageProvider.setMode(100);
    }
}
