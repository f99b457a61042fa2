package com.alsabex.selfcare.v2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.splash.LaunchActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.Host;
import start.HostRunner;

/** Home: a signed-in start opens the dashboard that the replacement builds from the account. */
@RunWith(HostRunner.class)
public class HomeTest {

    /** Signs the account's customer in and starts the app: home. */
    private static MainActivity openHome() throws Exception {
        Host.signIn();
        Activity launch = Host.launch(new Intent(Intent.ACTION_MAIN)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        Host.acceptConsents((FragmentActivity) launch);
        return (MainActivity) Host.follow(launch);
    }

    private static DialogFragment tutorial(MainActivity home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OnboardingFragment");
    }

    @Test
    public void homeShowsTheAccountAndItsCardsLeadOn() throws Exception {
        MainActivity home = openHome();

        // The tutorial opens over home, once; its Skip closes it.
        DialogFragment tutorial = tutorial(home);
        assertNotNull(tutorial);
        TextView skip = tutorial.requireView().findViewById(R.id.tvSkip);
        assertEquals("Skip", skip.getText().toString());
        skip.performClick();
        Host.idle();
        assertNull(tutorial(home));

        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Base Plan 25GB"));
        assertTrue(texts.toString(), texts.contains("17.5 GB"));
        assertTrue(texts.toString(), texts.contains("Rp45.000"));
        assertTrue(texts.toString(), texts.contains("215 min calls and 288 SMS left. Renews on 5 Jan 2027"));
        assertTrue(texts.toString(), texts.contains("December 2026: Rp165.000, due on 20 Dec 2026"));
        // The pay-now card: its fixed header and the replacement's outstanding line with the amount.
        assertTrue(texts.toString(), texts.containsAll(List.of("Total outstanding", "December 2026 bill: Rp165.000", "Due on 20 Dec 2026")));

        // More data used meanwhile: a pull to refresh asks the replacement again and shows it.
        setUsage("data_gb", 20);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        refreshListener(swipe).onRefresh();
        Host.idle();
        assertFalse(swipe.isRefreshing());
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("10 GB"));
        assertEquals(2, BackendServer.calls().stream().filter(c -> c.contains("telco/dashboard 200")).count());

        // The bills card's button leads to the bills screen.
        click(home, "View bills");
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("IntlBillFragment"));

        // A second start of home: the tutorial isn't shown again.
        MainActivity again = (MainActivity) Host.launch(new Intent()
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertNull(tutorial(again));
    }

    /** The dashboard link (page 1001) brings the home tab back over an open page. */
    @Test
    public void dashboardLinkReturnsHome() throws Exception {
        MainActivity home = openHome();
        tutorial(home).dismiss();
        home.processDeeplink("selfcare://bills", null, null);
        settle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("IntlBillFragment"));

        home.processDeeplink("selfcare://dashboard", null, null);
        settle();
        Fragment bills = home.getSupportFragmentManager().findFragmentByTag("IntlBillFragment");
        assertTrue(bills == null || !bills.isAdded());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("IntlDashboardFragment").isVisible());
    }

    /** Home's toolbar: its help icon opens the help page, its notifications icon the account's notifications. */
    @Test
    public void toolbarOpensHelpAndNotifications() throws Exception {
        MainActivity home = Host.openHome();
        home.findViewById(R.id.toolbar_help_item).performClick();
        Host.settle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("IntlHelpFragment").isVisible());
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("How can we help?"));
        home.findViewById(R.id.toolbar_notification_item).performClick();
        Host.settle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("NotificationFragment2").isVisible());
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Your December bill is ready"));
    }

    /** The opt-in promotion (selfcare://onboarding-opt-in, page 40000): "Not now" closes it, opting in reaches the account and closes it, a later open waits for a tap. */
    @Test
    public void optingInToThePromotionReachesTheAccount() throws Exception {
        MainActivity home = Host.openHome();
        Host.open(home, "selfcare://onboarding-opt-in");
        View dialog = optIn(home).requireView();
        List<String> texts = Host.texts(dialog);
        assertTrue(texts.toString(), texts.containsAll(List.of("Unlimited data, on us", "Opt in", "Not now")));
        assertTrue(texts.toString(), texts.get(1).startsWith("Opt in and get unlimited data from ") && !texts.get(1).contains("<date>"));
        Host.click(dialog, "Not now");
        assertNull(optIn(home));
        Object account = BackendServer.class.getMethod("account").invoke(null);
        assertTrue(account.toString(), account.toString().contains("\"id\":\"unlimited-data\",\"title\":\"Unlimited data\",\"opted_in_on\":null"));

        Host.open(home, "selfcare://onboarding-opt-in");
        Host.click(optIn(home).requireView(), "Opt in");
        for (int i = 0; i < 5 && optIn(home) != null; i++) settle();
        assertNull(optIn(home));
        assertTrue(account.toString(), account.toString().contains("\"id\":\"unlimited-data\",\"title\":\"Unlimited data\",\"opted_in_on\":\"" + java.time.LocalDate.now(java.time.ZoneOffset.UTC) + "\""));

        // Opened again in the same session: the first dialog's close is not this one's; it waits for a tap.
        Host.open(home, "selfcare://onboarding-opt-in");
        settle();
        Host.click(optIn(home).requireView(), "Not now");
        assertNull(optIn(home));
        assertEquals(1, BackendServer.calls().stream().filter(c -> c.contains("system_wide_promotion")).count());
    }

    /** A page of another site in the app's web view carries its own auth_token: the session keeps the app server's. */
    @Test
    public void anotherSitesTokenLeavesTheSession() throws Exception {
        MainActivity home = Host.openHome();
        app.animation.AppUtils.openWebView("https://partner.example/offer", home);
        android.webkit.WebView web = Host.follow(home).findViewById(R.id.wvContent);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        String session = app.prefs.AppConfig.getInstance().getSessionKey();
        client.doUpdateVisitedHistory(web, "https://partner.example/offer?auth_token=partner-ref", false);
        assertEquals(session, app.prefs.AppConfig.getInstance().getSessionKey());
        client.doUpdateVisitedHistory(web, "https://127.0.0.1:6443/account?auth_token=renewed", false);
        assertEquals("renewed", app.prefs.AppConfig.getInstance().getSessionKey());
    }

    private static DialogFragment optIn(MainActivity home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OptInDialog");
    }

    /** Changes the usage in the replacement's account state (its Gson, outside the sandbox). */
    private static void setUsage(String key, Number value) throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        Object usage = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "usage");
        usage.getClass().getMethod("addProperty", String.class, Number.class).invoke(usage, key, value);
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
    }

    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        settle();
    }

    /** Lets the delayed work run too (the deep-link router waits before it opens a page). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
