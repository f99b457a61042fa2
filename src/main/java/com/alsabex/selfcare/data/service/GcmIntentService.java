package com.alsabex.selfcare.data.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import bz.o_2;

import com.alsabex.api.model.account.NotificationType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.util.rollingfilelogger.networklogger.RollingLogShipper;
import com.alsabex.selfcare.v2.splash.LaunchActivity;

import i0.m_2;
import i0.n;

import app.callbacks4.ResultMapper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import app.mapping2.FlagMapper;

import org.json.JSONObject;

import t00.j_2;

import u2.h_2;

import app.glide.ImageRequestManager;
import app.model.ForegroundNotification;
import app.model.ProductInfo;
import app.http.request.ApiParsers;
import app.http.request.SoundState;
import app.payment.prefs.UserGuide;
import app.api2.SessionManager;
import app.article.LogErrorConsumer;
import app.support4.NotificationHelper;
import content.ZendeskExtra;
import analytics.AnalyticsTracker;
import logging.RollingFileTree;
import logship.UploadResultConsumer;

/**
 * Handles incoming push messages: it filters them, then shows a system notification or an in-app
 * broadcast, records analytics and stores the message. Any exception is caught and logged, so a
 * bad push never crashes the worker.
 */
public class GcmIntentService extends GcmIntentServiceKt {
    public SessionManager deviceRegistrar;
    public dz.a_2 disposables = new dz.a_2();

    @Override
    public void onHandleWork2(Intent paramIntent) {
        try {
            y10.a_2.d(GcmIntentService.class.getSimpleName()).a("Notification:onHandleWork()");
            Bundle extras = paramIntent.getExtras();

            y10.a_2.d(GcmIntentService.class.getSimpleName()).a("Notification:onHandleWork() Bundle extras " + extras);

            // Zendesk pushes have their own display path and skip every check below, including the
            // registration check.
            ZendeskExtra zendeskExtra = paramIntent.getParcelableExtra("x-zendesk");
            if (zendeskExtra != null) {
                NotificationHelper.showNotification(this, zendeskExtra);
                return;
            } else if (extras == null || extras.isEmpty()) {
                return;
            }

            if (!extras.isEmpty()) {
                logExtras(extras);
                String serviceInstance = extras.getString("serviceInstance", "");
                String appServiceInstance = preferenceManager.getValue().getServiceInstanceNumber();
                // Ignore pushes addressed to another service instance
                if (!serviceInstance.isEmpty() && !appServiceInstance.isEmpty() && !serviceInstance.equals(appServiceInstance)) {
                    return;
                }
            }

            // Pushes that arrive before the user has registered are dropped without showing
            // anything.
            if (!analyticsTracker.getValue().isUserRegistered()) {
                y10.a_2.d(GcmIntentService.class.getSimpleName()).a("onHandleIntent: User is not registered.. Ignoring push notification");
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(deviceRegistrar == null){
                    deviceRegistrar= getFileStore().sessionModule().sessionManager(); }
            }

            y10.a_2.d(GcmIntentService.class.getSimpleName()).a("onHandleIntent: extras.isEmpty()= " + extras.isEmpty());
            if (!extras.isEmpty()) {
                String title = extras.getString("title");
                String text = extras.getString("text");
                String mediaUrl = extras.getString("media-url");

                // The notification is built before the mime type is checked. A push with an empty
                // or missing mime type is built but never shown.
                Notification notification = createNotification(extras, title, text, mediaUrl);
                String mimeType = extras.getString("mime_type");

                y10.a_2.d(GcmIntentService.class.getSimpleName()).a("onHandleIntent: mimeType=" + mimeType);

                if (mimeType != null && !TextUtils.isEmpty(mimeType)) {
                    // A background_logs push is a control message: it triggers log upload and
                    // shows nothing.
                    if (mimeType.equals("background_logs")) {
                        shipBackgroundLogs();
                        return;
                    }

                    showNotification(extras, mimeType, notification);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            y10.a_2.d(GcmIntentService.class.getSimpleName()).a("onHandleIntent: Exception e.toString()=" + e.toString());
        }
    }


    /**
     * Builds a notification that opens LaunchActivity with every push extra attached. When an
     * image URL is present, the image is loaded synchronously, so this must not run on the main
     * thread.
     */
    public final Notification createNotification(Bundle extras, String mTitle, String textContent, String imageUri) {

        y10.a_2.d(GcmIntentService.class.getSimpleName()).a("Notification:onHandleWork()" + " createNotification() ");

        String channelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel id created in showNotification, or the notification is not
            // shown on API 26 and above.
            channelId = "GcmIntentService";
        } else {
            channelId = "";
        }

        Intent intent = new Intent(this, LaunchActivity.class);
        intent.setAction("action_generic_text");
        intent.putExtras(extras);

        // Create the notification
        n mBuilder =
                new n(this, channelId);
        mBuilder.w.icon = R.drawable.ic_app_notification;
        mBuilder.e(mTitle);
        mBuilder.r = getResources().getColor(R.color.colorPrimary);
        m_2 style = new m_2();
        style.d(textContent);
        mBuilder.h(style);
        mBuilder.d(textContent);
        // Request code 0 with FLAG_UPDATE_CURRENT means every push reuses the same PendingIntent,
        // and its extras are replaced by the latest push. API 31 and above requires an explicit
        // mutability flag.
        mBuilder.g = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.c(true);

        if (!TextUtils.isEmpty(imageUri)) {

            // Load the image synchronously as a bitmap
            h_2 request = ((ImageRequestManager) u2.e_2.e(this)).f();
            request.M = imageUri;
            request.O = true;
            r3.b_2 future = request.L0();
            try {

                // This blocks until the image loads. Any failure is logged and the notification is
                // still built, without the large image.
                Bitmap pictureBitmap = (Bitmap) future.get();
                mBuilder.f(pictureBitmap);
            } catch (Exception e) {
                y10.a_2.c.a("GcmIntentService:createNotification Error loading thumbnail %s", imageUri);
            } finally {
                ((ImageRequestManager) u2.e_2.e(this)).p(future);
            }
        }

        return mBuilder.a();
    }


    /**
     * In the foreground it sends an in-app broadcast. In the background it sets the unread flag,
     * vibrates and posts a system notification. Either way it records analytics and stores the
     * push. An unrecognised mime type skips display, but it is still tracked and stored.
     */
    public final void showNotification(Bundle extras, String mimeType, Notification notification) {

        String title = extras.getString("title");
        String subtitle = extras.getString("subtitle");
        String text = extras.getString("text");
        String content = extras.getString("content");
        String imagePreview = extras.getString("image_preview");
        String image = extras.getString("image");
        String link = extras.getString("link");

        String product_unit = "";
        double product_value = 0.0d;

        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject data = (new JSONObject(content)).optJSONObject("data");
                // optJSONObject returns null when there is no data object, and the catch then
                // leaves the value at 0.0 and the unit empty. optDouble gives NaN for a missing
                // value.
                product_value = data.optDouble("value");
                product_unit = data.optString("unit");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        analyticsTracker.getValue().isLoggedIn();
        boolean isOnForeground = getFileStore().appState().isInForeground();


        ProductInfo notificationData = new ProductInfo(title, subtitle, text, mimeType, product_value, product_unit, imagePreview, image, link);


        NotificationType type = ApiParsers.parseNotificationType(mimeType);
        if (type != null) {
            if (isOnForeground) {
                // Personal-info updates are not shown as a foreground banner.
                boolean isValidRegisterNotification = ApiParsers.parseNotificationType(mimeType) != NotificationType.personal_info_updated;
                if (isValidRegisterNotification) {
                    ForegroundNotification foregroundNotification = new ForegroundNotification(title, text);
                    Intent i = new Intent("com.alsabex.selfcare.idNotifAction");
                    i.putExtra("ForegroundNotification", foregroundNotification);

                    // Deliver the intent to the matching in-process receivers
                    l1.a_2 broadcastManager = l1.a_2.a(this);
                    // This is the local broadcast manager's sendBroadcast logic. Matching happens
                    // under its lock, and delivery is deferred to its handler through message 1.
                    synchronized (broadcastManager.b) {
                        String action = i.getAction();
                        String resolvedType = i.resolveTypeIfNeeded(broadcastManager.a.getContentResolver());
                        Uri data = i.getData();
                        String scheme = i.getScheme();
                        Set<String> categories = i.getCategories();
                        boolean debug = (i.getFlags() & 8) != 0;
                        if (debug) {
                            i.toString();
                        }
                        ArrayList<l1.a_2.c_2> entries = broadcastManager.c.get(i.getAction());
                        if (entries != null) {
                            if (debug) {
                                entries.toString();
                            }
                            ArrayList<l1.a_2.c_2> receivers = null;
                            for (int index = 0; index < entries.size(); index++) {
                                l1.a_2.c_2 receiver = entries.get(index);
                                if (debug) {
                                    Objects.toString(receiver.a);
                                }
                                // The flag stops one receiver being matched twice during this
                                // pass. It is cleared again below so that later broadcasts can
                                // match it.
                                if (!receiver.c) {
                                    int match = receiver.a.match(action, resolvedType, scheme, data, categories,
                                            "LocalBroadcastManager");
                                    if (match >= 0) {
                                        if (debug) {
                                            Integer.toHexString(match);
                                        }
                                        if (receivers == null) {
                                            receivers = new ArrayList<>();
                                        }
                                        receivers.add(receiver);
                                        receiver.c = true;
                                    }
                                }
                            }
                            if (receivers != null) {
                                for (int index = 0; index < receivers.size(); index++) {
                                    receivers.get(index).c = false;
                                }
                                broadcastManager.d.add(new l1.a_2.b_2(i, receivers));
                                // Only one pending delivery message is queued. That single message
                                // drains every queued broadcast.
                                if (!broadcastManager.e.hasMessages(1)) {
                                    broadcastManager.e.sendEmptyMessage(1);
                                }
                            }
                        }
                    }
                }
            } else {

                UserGuide userGuide = accountRepository.getValue();
                userGuide.putBoolean( "is_new_unread_notification", true);

                String name = getString(R.string.app_name);

                final Vibrator vibrator = (Vibrator) SoundState.Holder.INSTANCE.context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(200);

                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                SecureRandom rr = new SecureRandom();
                // Ids fall in the range 1000 to 9998. Random ids let separate pushes stack, but
                // two pushes can collide and replace one another.
                int id = rr.nextInt(8999) + 1000;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Recreating an existing channel is harmless, and it keeps the channel in
                    // place before notify is called.
                    NotificationChannel mChannel = new NotificationChannel("GcmIntentService", name, NotificationManager.IMPORTANCE_DEFAULT);
                    if (nm != null) {
                        nm.createNotificationChannel(mChannel);
                    }
                }
                if (nm != null) {
                    nm.notify("CirclesCareNotification", id, notification);
                }
            }
        }



        if (isOnForeground) {
            AnalyticsTracker.trackEvent("pushNotificationReceived", "Notification", "Notification Dialog", title, 0);
        } else {
            AnalyticsTracker.trackEvent("pushNotificationReceived", "Notification", "Device Notification", title, 0);
        }


        boolean isValidPushCategory = ApiParsers.parseNotificationType(mimeType) != null;

        if (preferenceManager.getValue().isCirclesSwitchUser() && isValidPushCategory) {
            if (type == NotificationType.port_in_success) {
                AnalyticsTracker.trackEvent("circlesSwitchUpgradeSuccessPushReceived", "Circles Switch", "Upgrade Success Push Received", "", 0);
            } else if (type == NotificationType.port_in_failure) {
                AnalyticsTracker.trackEvent("circlesSwitchUpgradeFailedPushReceived", "Circles Switch", "Upgrade Failed Push Received", "", 0);
            }
        }


        // Every processed push is stored, including ones whose type was not recognised.
        getFileStore().dataModule().repositories().notifications().add(notificationData);
        
    }


    /**
     * Uploads the rolled log files only when rolling is enabled and the tree is a RollingFileTree.
     */
    public final void shipBackgroundLogs() {
        if (this.eventTracker.getValue().shouldRollLog()) {
            RollingLogShipper logShipper1 = logShipper.getValue();
            y10.a_2.b_2 tree = logShipper1.rollingTree;
            if (tree instanceof RollingFileTree) {
                RollingFileTree rollingFileTree = (RollingFileTree) tree;
                Objects.requireNonNull(rollingFileTree);
                // Collect the names of all rolled log files
                ArrayList<String> files = new ArrayList<>();
                int fileLimit = rollingFileTree.fileLimit;
                for (int i = 0; i < fileLimit; i++) {
                    // If the path has no %g placeholder, file i is path.i. Otherwise %g is
                    // replaced by i. For example, app%g.log with i = 2 gives app2.log.
                    files.add(i, !kotlin.text.a_2.O(rollingFileTree.path, "%g", false, 2) ?
                            rollingFileTree.path + "." + i : j_2.H(rollingFileTree.path, "%g", c.a_2.a("", i), false, 4));
                }

                // Files are checked and uploaded on a background scheduler, and files rejected by
                // the filter are skipped. This subscription is not added to disposables.
                o_2.fromIterable(files)
                        .subscribeOn(xz.a_2.c)
                        .map(FlagMapper.FILE_PATH)
                        .filter(r1.e_2.l)
                        .flatMap(new ResultMapper(logShipper1, 2))
                        .subscribe(UploadResultConsumer.INSTANCE, LogErrorConsumer.LOG_ROLLING);
            }
        }
    }

    public final void logExtras(Bundle extras) {
        for(String key : extras.keySet()) {
            Object value = extras.get(key);

            y10.a_2.d(GcmIntentService.class.getSimpleName()).a(String.format("%s %s (%s)", key,
                    value.toString(), value.getClass().getName()));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 26 the session manager is set up here, while on newer versions it is set
        // lazily in onHandleWork2.
        if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.O) {
            deviceRegistrar= getFileStore().sessionModule().sessionManager();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only when something was added and the container is not already disposed.
        if (disposables != null && disposables.f() > 0 && !disposables.i) {
            disposables.dispose();
        }
    }
}
