package com.alsabex.selfcare.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.find;
import static start.Host.openHome;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.Host;
import start.HostRunner;

/** Push messages, handed to the app's push service as the push provider delivers them. */
@RunWith(HostRunner.class)
public class PushTest {

    /** While the app is open, a push shows as the in-app dialog; its View opens the notification list. */
    @Test
    public void pushWhileOpenShowsTheInAppDialog() throws Exception {
        MainActivity home = openHome();
        push("boost_added", "Your 1 GB boost is on", "1 GB added until 5 Jan 2027.", "selfcare://bills");

        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ForegroundNotificationDialog");
        assertEquals("Your 1 GB boost is on", ((TextView) dialog.requireView().findViewById(R.id.title)).getText().toString());
        assertEquals("1 GB added until 5 Jan 2027.", ((TextView) dialog.requireView().findViewById(R.id.message)).getText().toString());
        dialog.requireView().findViewById(R.id.positiveBtn).performClick();
        settle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("NotificationFragment2").isVisible());
    }

    /** In the background, a push posts a notification; opened, its dialog's VIEW goes where its link says. */
    @Test
    public void pushInTheBackgroundOpensItsLink() throws Exception {
        openHome();
        inBackground();
        push("boost_added", "Your 1 GB boost is on", "1 GB added until 5 Jan 2027.", "selfcare://bills");

        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Your 1 GB boost is on", shadowOf(posted.get(0)).getContentTitle().toString());

        // The user opens it: the app starts again, home shows the push as its dialog.
        Activity launch = Host.launch(shadowOf(posted.get(0).contentIntent).getSavedIntent());
        MainActivity home = (MainActivity) Host.follow(launch);
        settle();
        Activity dialog = Host.follow(home);
        assertTrue(Host.texts(dialog).toString(), Host.texts(dialog).contains("1 GB added until 5 Jan 2027."));
        find(dialog.getWindow().getDecorView(), "VIEW").performClick();
        settle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("IntlBillFragment").isVisible());
    }

    /** Two pushes opened one after the other: each shows its own dialog; the first's close still closes it. */
    @Test
    public void twoPushesOpenedInTurnEachShowTheirOwnDialog() throws Exception {
        openHome();
        inBackground();
        push("data_warning", "Half your data is used", "12.5 GB of your 25 GB is left until 5 Jan 2027.", "");
        Activity boosts = Host.follow(openPosted("Half your data is used"));
        assertTrue(Host.texts(boosts).toString(), Host.texts(boosts).containsAll(List.of(
                "Half your data is used", "12.5 GB of your 25 GB is left until 5 Jan 2027.", "Rp 10000.00")));
        boosts.findViewById(R.id.close_button).performClick();
        settle();
        assertTrue(boosts.isFinishing());
        destroy(boosts);

        push("text", "Your December bill is ready", "Rp 150000 is due on 20 Jan 2027.", "selfcare://bills");
        MainActivity home = openPosted("Your December bill is ready");
        Activity text = Host.follow(home);
        assertTrue(String.valueOf(text), text != null && Host.texts(text).contains("Rp 150000 is due on 20 Jan 2027."));
        find(text.getWindow().getDecorView(), "VIEW").performClick();
        settle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("IntlBillFragment").isVisible());
    }

    /** The app goes to the background: a push then posts a notification. */
    private static void inBackground() {
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.processName = RuntimeEnvironment.getApplication().getPackageName();
        background.pid = android.os.Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));
    }

    /** The system pauses, stops and destroys a finished activity (Robolectric leaves it to the test). */
    private static void destroy(Activity finished) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(finished);
        system.callActivityOnStop(finished);
        system.callActivityOnDestroy(finished);
        settle();
    }

    /** The user taps the posted notification with this title: the app starts again; returns home, which shows the push. */
    private static MainActivity openPosted(String title) throws Exception {
        for (Notification posted : shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (!title.equals(shadowOf(posted).getContentTitle().toString())) continue;
            MainActivity home = (MainActivity) Host.follow(Host.launch(shadowOf(posted.contentIntent).getSavedIntent()));
            settle();
            return home;
        }
        throw new AssertionError("no notification " + title);
    }

    /** The push provider hands the message to the push service, which queues it as job work; the job then runs. */
    private static void push(String mimeType, String title, String text, String link) {
        RemoteMessage message = new RemoteMessage.Builder("sender@push").addData("mime_type", mimeType)
                .addData("title", title).addData("text", text).addData("link", link).build();
        Robolectric.buildService(FcmListenerService.class).create().get().onMessageReceived(message);
        Context app = RuntimeEnvironment.getApplication();
        Intent work = new Intent().setClass(app, GcmIntentService.class);
        for (String key : message.getData().keySet()) work.putExtra(key, message.getData().get(key));
        Robolectric.buildService(GcmIntentService.class).create().get().onHandleWork2(work);
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

}
