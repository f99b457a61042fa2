package com.alsabex.selfcare.v2.main.roaming.view;

import static start.Host.open;
import static start.Host.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.RatesFragment;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.Host;
import start.HostRunner;

/**
 * Roaming: home's roaming link opens the page that the replacement builds from the account; its status
 * and cap change there; countries and their rates list from the account; the offline pages open from
 * home's no-connection banner.
 */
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
        find(dialog, "Confirm").performClick();
        settle();

        // Saved: the options page closes, the replacement holds roaming on and the page shows it.
        Fragment update = home.getSupportFragmentManager().findFragmentByTag("RoamingUpdateFragment");
        assertTrue(update == null || !update.isAdded());
        assertEquals("on", roamingStatus());
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Roaming is on"));
    }

    @Test
    public void countriesAndTheirRatesListFromTheAccount() throws Exception {
        MainActivity home = openHome();
        // selfcare://settings-rates (page 5003): the top countries first, then all of them.
        open(home, "selfcare://settings-rates");
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Singapore", "+65", "Malaysia", "+60")));
        assertFalse(texts.toString(), texts.contains("Japan"));
        click(home, "All countries");
        assertTrue(Host.texts(home).toString(), Host.texts(home).containsAll(List.of("Japan", "+81", "Nepal", "+977")));

        // Japan (page 5004): its pay-as-you-go rates from the account.
        click(home, "Japan");
        texts = Host.texts(home);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("RatesFragment").isVisible());
        assertTrue(texts.toString(), texts.containsAll(List.of("Roaming in Japan", "On NTT Docomo", "Rp 5000.00 /MB", "Calls to +81", "SMS to any number")));

        // Pulled down to refresh: the rates come again and take the place of those shown.
        ((RatesFragment) home.getSupportFragmentManager().findFragmentByTag("RatesFragment")).onRefresh();
        settle();
        texts = Host.texts(home);
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Calls to +81"));
    }

    @Test
    public void settingTheRoamingCapChangesTheAccount() throws Exception {
        MainActivity home = openHome();
        // selfcare://settings-roaming-cap (page 3017): the amounts offered, the account's cap checked.
        open(home, "selfcare://settings-roaming-cap");
        assertTrue(Host.texts(home).toString(), Host.texts(home).containsAll(List.of("Rp250.000", "Rp500.000", "Rp1.000.000")));
        // Its footer names the account's support contact, which home loaded.
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Your roaming cap is set to Rp500.000. Contact support@example.com to change it."));
        // Online, the page shows none of the offline banner's buttons.
        assertFalse(Host.texts(home).toString(), Host.texts(home).contains("Set up your phone for roaming"));
        assertTrue(checked(home, "Rp500.000"));
        assertFalse(checked(home, "Rp1.000.000"));

        // Picked, confirmed and validated with the date of birth: the replacement holds the new cap.
        click(home, "Rp1.000.000");
        DialogFragment confirm = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SphereDialogFragment");
        View dialog = confirm.getDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "Roaming charges stop at Rp1.000.000 a month."));
        find(dialog, "Confirm").performClick();
        settle();
        Activity dob = Host.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((DatePicker) dob.findViewById(R.id.date_picker)).updateDate(1990, 3, 12);
        dob.findViewById(R.id.done_button).performClick();
        settle();
        assertEquals("1000000", roaming("cap"));
        Fragment update = home.getSupportFragmentManager().findFragmentByTag("RoamingUpdateFragment");
        assertTrue(update == null || !update.isAdded());
        open(home, "selfcare://settings-roaming-cap");
        assertTrue(checked(home, "Rp1.000.000"));
        assertFalse(checked(home, "Rp500.000"));
    }

    @Test
    public void offlineRoamingPagesOpenFromTheirButtons() throws Exception {
        MainActivity home = openHome();
        // With no connection the home refresh fails and its banner offers the roaming network help.
        Object server = Host.disconnect();
        try {
            Fragment dashboard = home.getSupportFragmentManager().findFragmentByTag("IntlDashboardFragment");
            ((SwipeRefreshLayout.OnRefreshListener) dashboard).onRefresh();
            // The failed load (after the client's own retries) shows the banner 3 s later.
            for (int i = 0; i < 30 && find(home.getWindow().getDecorView(), "Roaming network") == null; i++) {
                Thread.sleep(500);
                settle();
            }
        } finally {
            Host.reconnect(server);
        }
        click(home, "Roaming network");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("OfflineRoamingMenuFragment").isVisible());
        // Its footer link asks the help centre for the roaming guide and shows it.
        TextView footer = home.findViewById(R.id.offlineRoamingMenuFooter);
        ((Spanned) footer.getText()).getSpans(0, footer.length(), ClickableSpan.class)[0].onClick(footer);
        settle();
        Activity guide = Host.follow(home);
        assertTrue(Host.texts(guide).toString(), Host.texts(guide).get(0).startsWith("Before you travel, switch roaming on in Settings."));
        click(home, "Set up your phone for roaming");
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Android", "Turn on data roaming", "Restart your phone")));
        // Only the country's steps: the partner-network step is left out here.
        assertFalse(texts.toString(), texts.contains("Pick a partner network (see partners)"));
        TextView subHeader = home.getSupportFragmentManager().findFragmentByTag("OfflineRoamingHelpFragment")
                .getView().findViewById(R.id.tvSubHeader);
        Spanned link = (Spanned) subHeader.getText();
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(subHeader);
        settle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("NetworkPurchaseHelpFragment").isVisible());
        assertTrue(Host.texts(home).contains("Still no connection?"));
    }



    /** Taps the row or button that shows the text (the topmost one). */
    static void click(MainActivity home, String text) {
        View view = find(home.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    static View find(View view, String text) {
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
        return roaming("status");
    }

    /** One value of the account's "roaming" key in the replacement, as text. */
    static String roaming(String key) throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        Object roaming = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "roaming");
        Object value = roaming.getClass().getMethod("get", String.class).invoke(roaming, key);
        return (String) value.getClass().getMethod("getAsString").invoke(value);
    }

    /** Whether the option row that shows the text has its check mark shown. */
    private static boolean checked(MainActivity home, String text) {
        View row = (View) find(home.getWindow().getDecorView(), text).getParent();
        return row.findViewById(R.id.check).getVisibility() == View.VISIBLE;
    }
}
