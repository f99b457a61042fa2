/*
 * Handles incoming push messages and turns them into user-visible notifications, a log upload or
 * analytics events. onHandleWork2 routes each message: chat pushes go straight to
 * NotificationHelper, and other messages are dropped when their extras are empty, when they name
 * another service instance, or when the user is not registered. For messages that pass,
 * createNotification builds a system notification. A mime_type of background_logs then starts
 * shipBackgroundLogs instead; any other non-empty mime_type goes to showNotification, which either
 * sends a local broadcast or posts the notification depending on a foreground flag, then tracks
 * analytics and records the push. Any exception on this path is logged and the push is dropped.
 */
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

import io.reactivex.Observable;

import com.alsabex.api.model.account.NotificationType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.util.rollingfilelogger.networklogger.RollingLogShipper;
import com.alsabex.selfcare.v2.splash.LaunchActivity;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callbacks4.ResultMapper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import app.mapping2.FlagMapper;

import org.json.JSONObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import com.bumptech.glide.RequestBuilder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import app.glide.ImageRequestManager;
import app.model.ForegroundNotification;
import app.model.ProductInfo;
import app.http.request.ApiParsers;
import app.http.request.SoundState;
import app.payment.prefs.UserGuide;
import app.api2.SessionManager;
import app.article.LogErrorConsumer;
import app.support4.NotificationHelper;
import chat.ChatPush;
import analytics.AnalyticsTracker;
import logging.RollingFileTree;
import logship.UploadResultConsumer;

public class GcmIntentService extends GcmIntentServiceKt {
    /**
     * Filled in onCreate below Android O, and lazily in onHandleWork2 on O and later.
     */
    public SessionManager deviceRegistrar;
    /**
     * Disposed in onDestroy only when it holds at least one subscription.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs for each delivered push; every early return drops the message without showing anything.
     */
    @Override
    public void onHandleWork2(Intent paramIntent) {
        try {
            Timber.tag(GcmIntentService.class.getSimpleName()).d("Notification:onHandleWork()");
            Bundle extras = paramIntent.getExtras();

            Timber.tag(GcmIntentService.class.getSimpleName()).d("Notification:onHandleWork() Bundle extras " + extras);

            // Chat pushes are handled before the extras and registration checks, so they are shown
            // even for an unregistered user.
            ChatPush zendeskExtra = paramIntent.getParcelableExtra("x-zendesk");
            if (zendeskExtra != null) {
                NotificationHelper.showNotification(this, zendeskExtra);
                return;
            } else if (extras == null || extras.isEmpty()) {
                return;
            }

            if (!extras.isEmpty()) {
                // Extras are logged before any filtering, including for pushes that are ignored
                // afterwards.
                logExtras(extras);
                // A missing serviceInstance defaults to empty, which turns the instance check
                // below off; the same holds when the app has no stored instance number.
                String serviceInstance = extras.getString("serviceInstance", "");
                String appServiceInstance = preferenceManager.getValue().getServiceInstanceNumber();
                // Ignore pushes addressed to another service instance
                if (!serviceInstance.isEmpty() && !appServiceInstance.isEmpty() && !serviceInstance.equals(appServiceInstance)) {
                    return;
                }
            }

            // Unregistered users get no notification, log upload or analytics from a push.
            if (!analyticsTracker.getValue().isUserRegistered()) {
                Timber.tag(GcmIntentService.class.getSimpleName()).d("onHandleIntent: User is not registered.. Ignoring push notification");
                return;
            }

            // On O and later the field is filled here on first use, because onCreate only fills it
            // below O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(deviceRegistrar == null){
                    deviceRegistrar= apiProvider().getAccountApi().getNetworkProvider(); }
            }

            Timber.tag(GcmIntentService.class.getSimpleName()).d("onHandleIntent: extras.isEmpty()= " + extras.isEmpty());
            if (!extras.isEmpty()) {
                String title = extras.getString("title");
                String text = extras.getString("text");
                String mediaUrl = extras.getString("media-url");

                // The notification, including any image download, is built before mime_type is
                // checked, so the download also happens for pushes that are never shown.
                Notification notification = createNotification(extras, title, text, mediaUrl);
                String mimeType = extras.getString("mime_type");

                Timber.tag(GcmIntentService.class.getSimpleName()).d("onHandleIntent: mimeType=" + mimeType);

                // Without a mime_type the built notification is discarded and nothing else
                // happens.
                if (mimeType != null && !TextUtils.isEmpty(mimeType)) {
                    // This type is a command rather than a message: it starts a log upload and
                    // shows nothing.
                    if (mimeType.equals("background_logs")) {
                        shipBackgroundLogs();
                        return;
                    }

                    showNotification(extras, mimeType, notification);

                }
            }
        } catch (Exception e) {
            // Errors from any step are only logged here; the push is not retried.
            e.printStackTrace();
            Timber.tag(GcmIntentService.class.getSimpleName()).d("onHandleIntent: Exception e.toString()=" + e.toString());
        }
    }


    /**
     * Builds but does not post the notification; tapping it opens LaunchActivity with the whole
     * push bundle as extras.
     */
    public final Notification createNotification(Bundle extras, String mTitle, String textContent, String imageUri) {

        Timber.tag(GcmIntentService.class.getSimpleName()).d("Notification:onHandleWork()" + " createNotification() ");

        String channelId;
        // The id must match the channel created in showNotification; below O channels do not exist
        // and the id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = "GcmIntentService";
        } else {
            channelId = "";
        }

        Intent intent = new Intent(this, LaunchActivity.class);
        intent.setAction("action_generic_text");
        intent.putExtras(extras);

        // Create the notification
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, channelId);
        mBuilder.setSmallIcon(R.drawable.ic_app_notification);
        mBuilder.setContentTitle(mTitle);
        mBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(textContent);
        mBuilder.setStyle(style);
        mBuilder.setContentText(textContent);
        // Request code 0 with the same action means every notification reuses one PendingIntent,
        // and FLAG_UPDATE_CURRENT replaces its extras with this push's; Android 12 and later also
        // require the explicit FLAG_IMMUTABLE.
        mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));
        mBuilder.setAutoCancel(true);

        // Only a non-empty media-url starts a download; otherwise the notification has no large
        // icon.
        if (!TextUtils.isEmpty(imageUri)) {

            // Load the image synchronously as a bitmap
            RequestBuilder<Bitmap> request = ((ImageRequestManager) Glide.with(this)).asBitmap();
            request.load(imageUri);
            FutureTarget<Bitmap> future = request.submit();
            try {

                // Blocks this worker thread until the image loads or fails; a failure is only
                // logged and the notification is built without the icon.
                Bitmap pictureBitmap = future.get();
                mBuilder.setLargeIcon(pictureBitmap);
            } catch (Exception e) {
                Timber.d("GcmIntentService:createNotification Error loading thumbnail %s", imageUri);
            } finally {
                ((ImageRequestManager) Glide.with(this)).clear(future);
            }
        }

        return mBuilder.build();
    }


    /**
     * Decides how a parsed push reaches the user, then reports it to analytics and passes its mime
     * type, title and text to the session provider's addNotification.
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

        // content is JSON whose data object holds value and unit, e.g.
        // {"data":{"value":5,"unit":"GB"}} gives 5.0 and GB; a missing data object throws inside
        // the try and leaves 0.0 and the empty string, and a missing value gives NaN.
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject data = (new JSONObject(content)).optJSONObject("data");
                product_value = data.optDouble("value");
                product_unit = data.optString("unit");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        analyticsTracker.getValue().isLoggedIn();
        // This flag chooses between the local broadcast and the posted notification below, and
        // picks the analytics label.
        boolean isOnForeground = apiProvider().getPlanApi().onStop();


        ProductInfo notificationData = new ProductInfo(title, subtitle, text, mimeType, product_value, product_unit, imagePreview, image, link);


        // Unknown mime types parse to null: such pushes are neither broadcast nor posted, but are
        // still tracked and recorded below.
        NotificationType type = ApiParsers.parseNotificationType(mimeType);
        if (type != null) {
            if (isOnForeground) {
                // personal_info_updated pushes produce nothing visible while this flag is set.
                boolean isValidRegisterNotification = ApiParsers.parseNotificationType(mimeType) != NotificationType.personal_info_updated;
                if (isValidRegisterNotification) {
                    ForegroundNotification foregroundNotification = new ForegroundNotification(title, text);
                    // The action string must match the one the in-app receiver registers for.
                    Intent i = new Intent("com.alsabex.selfcare.idNotifAction");
                    i.putExtra("ForegroundNotification", foregroundNotification);

                    // Deliver the intent to the matching in-process receivers
                    LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                }
            } else {

                UserGuide userGuide = accountRepository.getValue();
                // Marks that an unread notification arrived while the flag was not set.
                userGuide.putBoolean( "is_new_unread_notification", true);

                String name = getString(R.string.app_name);

                final Vibrator vibrator = (Vibrator) SoundState.SoundStateHolder.INSTANCE.context.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 200 ms on each posted notification, separately from the channel's
                // own settings.
                vibrator.vibrate(200);

                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                SecureRandom rr = new SecureRandom();
                // nextInt(8999) returns 0 to 8998, so ids fall in 1000 to 9998; a fresh id keeps
                // earlier notifications instead of replacing them, but two pushes that draw the
                // same id make the later one replace the earlier.
                int id = rr.nextInt(8999) + 1000;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel with an id that already exists does not duplicate it, so
                    // this can run on every push.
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



        // Tracked for every push that reaches this method, including unknown types and the hidden
        // personal_info_updated case.
        if (isOnForeground) {
            AnalyticsTracker.trackEvent("pushNotificationReceived", "Notification", "Notification Dialog", title, 0);
        } else {
            AnalyticsTracker.trackEvent("pushNotificationReceived", "Notification", "Device Notification", title, 0);
        }


        // Same condition as type != null above.
        boolean isValidPushCategory = ApiParsers.parseNotificationType(mimeType) != null;

        // Extra events are sent only for switch users and only for the two port types; other known
        // types send nothing here.
        if (preferenceManager.getValue().isCirclesSwitchUser() && isValidPushCategory) {
            if (type == NotificationType.port_in_success) {
                AnalyticsTracker.trackEvent("circlesSwitchUpgradeSuccessPushReceived", "Circles Switch", "Upgrade Success Push Received", "", 0);
            } else if (type == NotificationType.port_in_failure) {
                AnalyticsTracker.trackEvent("circlesSwitchUpgradeFailedPushReceived", "Circles Switch", "Upgrade Failed Push Received", "", 0);
            }
        }


        // Runs for every push that reaches this method, whether shown or not.
        apiProvider().getAccountApi().getSessionProvider().addNotification(mimeType, title, text);
        
    }


    /**
     * Uploads rolled log files only when eventTracker allows rolling and the logging tree is a
     * RollingFileTree; otherwise it does nothing.
     */
    public final void shipBackgroundLogs() {
        if (this.eventTracker.getValue().shouldRollLog()) {
            RollingLogShipper logShipper1 = logShipper.getValue();
            Timber.Tree tree = logShipper1.getRollingTree();
            if (tree instanceof RollingFileTree) {
                RollingFileTree rollingFileTree = (RollingFileTree) tree;
                Objects.requireNonNull(rollingFileTree);
                // Collect the names of all rolled log files
                ArrayList<String> files = new ArrayList<>();
                int fileLimit = rollingFileTree.fileLimit;
                // Builds fileLimit candidate names: path app.log with limit 3 gives app.log.0 to
                // app.log.2, while log%g.txt gives log0.txt to log2.txt.
                for (int i = 0; i < fileLimit; i++) {
                    files.add(i, !rollingFileTree.path.contains("%g") ?
                            rollingFileTree.path + "." + i : rollingFileTree.path.replace("%g", "" + i));
                }

                // Runs on the io scheduler, so the push handler returns without waiting; only
                // files that exist are passed through ResultMapper, and results and errors go to
                // the two consumers.
                Observable.fromIterable(files)
                        .subscribeOn(Schedulers.io())
                        .map(FlagMapper.FILE_PATH)
                        .filter(file -> ((java.io.File) file).exists())
                        .flatMap(new ResultMapper(logShipper1, 2))
                        .subscribe(UploadResultConsumer.INSTANCE, LogErrorConsumer.LOG_ROLLING);
            }
        }
    }

    /**
     * Logs each key with its value's text and runtime class, e.g. title Hello (java.lang.String).
     */
    public final void logExtras(Bundle extras) {
        for(String key : extras.keySet()) {
            Object value = extras.get(key);

            Timber.tag(GcmIntentService.class.getSimpleName()).d(String.format("%s %s (%s)", key,
                    value.toString(), value.getClass().getName()));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below O the field is filled here for each service instance; on O and later onHandleWork2
        // does it.
        if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.O) {
            deviceRegistrar= apiProvider().getAccountApi().getNetworkProvider();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips disposing when nothing was added or it is already disposed.
        if (disposables != null && disposables.size() > 0 && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
