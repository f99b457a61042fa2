package com.alsabex.selfcare.v2.main.roaming.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import backend.BackendServer;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/** Roaming: home's roaming link opens the page that the replacement builds from the account; its status changes there. */
@RunWith(HostRunner.class)
public class RoamingTest {

    @Test
    public void roamingPageShowsTheAccountAndTurningRoamingOnChangesIt() throws Exception {
        MainActivity home = openHome();
        open(home, "selfcare://dashboard-roaming");
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Roaming is off"));
        assertTrue(texts.toString(), texts.contains("1 pack from Rp99.000"));
        assertTrue(texts.toString(), texts.contains("2 packs from Rp75.000"));
        assertTrue(texts.toString(), texts.contains("No packs"));

        // The page's button leads (selfcare://settings-roaming-status, page 3017) to the status options.
        click(home, "Turn roaming on");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("RoamingUpdateFragment").isAdded());
        click(home, "Roaming on");
        DialogFragment confirm = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SphereDialogFragment");
        View dialog = confirm.getDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "Calls, SMS and data work abroad on partner networks; usage is charged at the country's rates or from a roaming pack."));
        find(dialog, "Call us").performClick();
        settle();

        // Saved: the options page closes and the replacement holds roaming on; the page shows it when
        // the user goes back and opens it again.
        Fragment update = home.getSupportFragmentManager().findFragmentByTag("RoamingUpdateFragment");
        assertTrue(update == null || !update.isAdded());
        assertEquals("on", roamingStatus());
        home.onBackPressed();
        settle();
        open(home, "selfcare://dashboard-roaming");
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Roaming is on"));
    }

    private static void open(MainActivity home, String link) {
        home.processDeeplink(link, null, null);
        settle();
    }

    /** Lets the delayed work run too (the deep-link router waits before it opens a page). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    /** Taps the row or button that shows the text (the topmost one). */
    private static void click(MainActivity home, String text) {
        View view = find(home.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The account's roaming status in the replacement (its Gson, outside the sandbox). */
    private static String roamingStatus() throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        Object roaming = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "roaming");
        Object status = roaming.getClass().getMethod("get", String.class).invoke(roaming, "status");
        return (String) status.getClass().getMethod("getAsString").invoke(status);
    }
}
