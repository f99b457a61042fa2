/*
 * Walks a plan renewal from the pre-checkout link to a paid order, then checks home after a
 * refresh. The test signs in by writing a session into the credentials preferences before
 * MainActivity launches, and dismisses onboarding if it appears. tap finds a row by its visible
 * text and clicks the nearest control with a given id. The order page and the account's plans and
 * plan keys must then agree on the chosen items and the new renewal date. find and collect skip
 * views that are not visible, so only what the user could see is matched.
 */
package com.alsabex.selfcare.ui.planrenewal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import backend.BackendServer;
import backend.LoginRoutes;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.Host;
import start.HostRunner;

/** Plan renewal: the customer picks a period and an add-on, checks the order and renews. */
@RunWith(HostRunner.class)
public class PlanRenewalTest {

    @Test
    public void renewForThreeMonthsWithAnAddOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the session is stored before MainActivity is launched.
        app.getSharedPreferences("credentials", Context.MODE_PRIVATE).edit()
                .putString("session_key", LoginRoutes.session("ext-100231")).commit();
        MainActivity home = (MainActivity) Host.launch(new Intent().setClass(app, MainActivity.class));
        Fragment tutorial = home.getSupportFragmentManager().findFragmentByTag("OnboardingFragment");
        // The onboarding dialog is dismissed only when it was shown; otherwise it could cover the
        // pages tapped below.
        if (tutorial != null) ((DialogFragment) tutorial).dismiss();

        home.processDeeplink("selfcare://plan-pre-checkout", null, null);
        settle();
        View renewal = page(home, "PlanRenewalSummaryFragment");
        assertTrue(texts(renewal).toString(), texts(renewal).containsAll(List.of("Renew your plan", "Renew Base Plan 25GB",
                "1 month: IDR 150,000", "3 months: IDR 427,500", "Renews to 2027-04-05")));

        // The three-month price, IDR 427,500, is IDR 22,500 below three single months at IDR
        // 150,000.
        tap(renewal, "3 months: IDR 427,500", R.id.plan_selection_button);
        RecyclerView list = renewal.findViewById(R.id.plan_renewal_list);
        // A RecyclerView has child views only for laid-out rows, so the list is scrolled to its
        // last item before the add-on row is searched for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        tap(renewal, "Roaming 2GB", R.id.add_on_selection_button);
        // Continue has no selection button, so NO_ID makes tap click the nearest ancestor that has
        // a click listener.
        tap(renewal, "Continue", View.NO_ID);

        View order = page(home, "PlanRenewalOrderFragment");
        // The total is IDR 427,500 for the plan plus IDR 150,000 for the add-on: IDR 577,500.
        assertTrue(texts(order).toString(), texts(order).containsAll(List.of("Base Plan 25GB, 3 months", "IDR 427,500",
                "Roaming 2GB, 3 months", "IDR 150,000", "Total", "IDR 577,500")));

        Host.click(order, "Renew now");
        JSONObject plans = account("plans");
        // The renewal stores its item ids as one comma-joined string, plan first, then add-on.
        assertEquals("renew-plan-base-25-3m,addon-roaming-2gb", plans.getJSONArray("renewals").getJSONObject(0).getString("items"));
        assertEquals("2027-04-05", account("plan").getString("renewal_date"));
        assertTrue(BackendServer.calls().toString(), BackendServer.calls().contains(
                "POST v4/id/en/mobile/billing/prepaid/subscription/buy 200"));
        // The renewal's answer leads home; a pull to refresh shows the new renewal date.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("IntlDashboardFragment").isVisible());
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_container);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, standing in for a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle();
        // After the refresh, the renewal date shown on home matches the account's renewal_date,
        // 2027-04-05.
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("215 min calls and 288 SMS left. Renews on 5 Apr 2027"));
        // The renewal's bill is unpaid too; the pay-now card still shows the oldest unpaid bill.
        assertTrue(Host.texts(home).toString(), Host.texts(home).containsAll(List.of("December 2026 bill: Rp165.000", "Due on 20 Dec 2026")));
    }

    /** A key of the replacement's account state (its Gson, outside the sandbox). */
    private static JSONObject account(String key) throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        return new JSONObject(account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, key).toString());
    }

    private static View page(MainActivity home, String tag) {
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing page fails with its tag as the message instead of throwing later.
        assertNotNull(tag, page);
        return page.requireView();
    }

    /** Taps the view with the given id next to the text (the text's own clickable view without one). */
    private static void tap(View root, String text, int id) {
        // Only visible views are searched, so a label in a hidden row is not found.
        View view = find(root, text);
        assertNotNull(text + " in " + texts(root), view);
        if (id == View.NO_ID) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
        } else {
            while (view.findViewById(id) == null) view = (View) view.getParent();
            // The walk up stops at the first ancestor holding a view with that id, and that view
            // is the one clicked; this pairs a label with the button in its own row.
            view = view.findViewById(id);
        }
        // A disabled control fails here rather than being clicked silently.
        assertTrue(text + " is not enabled", view.isEnabled());
        view.performClick();
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible or gone subtrees and empty texts are left out, so the list holds only what is
        // shown.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
