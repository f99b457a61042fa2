package com.alsabex.selfcare.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import start.Host;
import start.HostRunner;

/** Notifications: the list that the notifications link opens from home, and leaving it marks them read. */
@RunWith(HostRunner.class)
@Config(qualifiers = "h1200dp")
public class NotificationTest {

    @Test
    public void listShowsTheAccountsNotificationsAndLeavingMarksThemRead() throws Exception {
        MainActivity home = openHome();
        Fragment list = openList(home);

        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Half your data is used"));
        assertTrue(texts.toString(), texts.contains("12.5 GB of your 25 GB is left until 5 Jan 2027."));
        assertTrue(texts.toString(), texts.contains("Your December bill is ready"));
        assertTrue(texts.toString(), texts.contains("Payment received"));
        assertEquals(2, unreadDots(list));
        // Each card takes its own type's colour: a data warning is yellow, a bill is not.
        int warning = home.getColor(R.color.notification_warning_card_color);
        assertEquals(warning, cardColour(list, "Half your data is used"));
        assertTrue(warning != cardColour(list, "Your December bill is ready"));

        // The bill notification carries a link: a tap opens the bills over the list.
        click(list, "Your December bill is ready");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("IntlBillFragment").isVisible());

        // Back to the list, then back home: the list is left, and the replacement marks them read.
        home.onBackPressed();
        settle();
        assertTrue(list.isVisible());
        assertTrue(BackendServer.calls().stream().noneMatch(c -> c.startsWith("PUT")));
        home.onBackPressed();
        settle();
        assertTrue(BackendServer.calls().toString(), BackendServer.calls().contains("PUT v2/id/en/mobile/notification/history/push 200"));
        assertTrue(account().toString(), !account().toString().contains("\"read\":false"));

        // Opened again, the list comes from the replacement with every notification read.
        list = openList(home);
        assertTrue(texts(list).contains("Your December bill is ready"));
        assertEquals(0, unreadDots(list));
    }

    /** An account with no notifications: the list says so, and leaving it tells the replacement nothing. */
    @Test
    public void emptyListShowsItsMessage() throws Exception {
        Object account = account();
        account.getClass().getMethod("remove", String.class).invoke(account, "notifications");
        MainActivity home = openHome();
        Fragment list = openList(home);

        assertTrue(texts(list).toString(), texts(list).contains("You have no notifications yet."));
        home.onBackPressed();
        settle();
        assertTrue(list.getView() == null);
        assertTrue(BackendServer.calls().stream().noneMatch(c -> c.startsWith("PUT")));
    }

    /** The replacement's account state (its Gson, outside the sandbox). */
    private static Object account() throws Exception {
        return BackendServer.class.getMethod("account").invoke(null);
    }

    /** The notifications link, as a card, a push or a menu passes it to home. */
    private static Fragment openList(MainActivity home) {
        home.processDeeplink("selfcare://notifications", null, null);
        settle();
        Fragment list = home.getSupportFragmentManager().findFragmentByTag("NotificationFragment2");
        assertTrue(list != null && list.isVisible());
        return list;
    }

    /** Lets the delayed work run too (the deep-link router waits before it opens a page). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    private static int unreadDots(Fragment list) {
        RecyclerView rows = list.requireView().findViewById(R.id.rvData);
        int dots = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.notification_status).getVisibility() == View.VISIBLE) dots++;
        }
        return dots;
    }

    private static void click(Fragment list, String title) {
        row(list, title).performClick();
        settle();
    }

    private static int cardColour(Fragment list, String title) {
        View card = row(list, title).findViewById(R.id.notification_details_layout);
        return ((GradientDrawable) card.getBackground()).getColor().getDefaultColor();
    }

    private static View row(Fragment list, String title) {
        RecyclerView rows = list.requireView().findViewById(R.id.rvData);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.notification_title)).getText())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    private static List<String> texts(Fragment fragment) {
        List<String> out = new ArrayList<>();
        collect(fragment.requireView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
