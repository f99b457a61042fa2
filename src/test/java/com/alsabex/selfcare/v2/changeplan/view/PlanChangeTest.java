/*
 * Follows home's plan deep links through the plan list, a plan's details and the change page, then
 * checks the result dialog, the backend's stored plan and the screens after the change. Pages are
 * reached by text: top takes the view of the last visible fragment that is not a dialog, click
 * finds a visible text there and taps its nearest clickable ancestor, and settle runs pending work
 * after each step. The account's plan is read from the backend by reflection and parsed again with
 * org.json.
 */
package com.alsabex.selfcare.v2.changeplan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.Host.openHome;
import static start.Host.settle;
import static start.Host.texts;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.lang.reflect.Field;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import start.Host;
import start.HostRunner;

/** Plans: the list and details pages lead to the base plan change (the account's card on file), which changes the account's plan. */
@RunWith(HostRunner.class)
public class PlanChangeTest {

    @Test
    public void upgradeFromThePlanList() throws Exception {
        MainActivity home = openHome();
        // The deep link opens the plan list directly, without a tap on home.
        home.processDeeplink("selfcare://plan-upgrade", null, null);
        settle();
        List<String> list = texts(top(home));
        assertTrue(list.toString(), list.containsAll(List.of("Base Plan 25GB", "Current plan", "Base Plan 10GB",
                "Downgrade", "Base Plan 50GB", "IDR 200,000 / month · Half price for your first month")));

        click(top(home), "Base Plan 50GB");
        List<String> details = texts(top(home));
        assertTrue(details.toString(), details.contains("Half price for your first month: IDR 100,000"));

        click(top(home), "Upgrade to Base Plan 50GB");
        List<String> change = texts(top(home));
        assertTrue(change.toString(), change.contains("IDR 200,000 / month from today, instead of IDR 150,000. "
                + "50GB data, 600 minutes, 600 SMS every month."));
        // The change page compares the current and new data amounts, formatted with one decimal
        // place.
        assertTrue(change.toString(), change.containsAll(List.of("25.0 GB", "50.0 GB")));

        click(top(home), "Upgrade now");
        // The result comes in a dialog rather than a page, so its texts are read from the dialog's
        // window.
        List<String> done = texts(dialog().getWindow().getDecorView());
        assertTrue(done.toString(), done.containsAll(List.of("Plan upgraded", "You are now on Base Plan 50GB, IDR 200,000 / month.")));
        // The account stores the full monthly price, 200000, and not the half price of the first
        // month.
        assertEquals("plan-base-50", accountPlan().getString("id"));
        assertEquals(200000, accountPlan().getLong("price"));

        click(dialog().getWindow().getDecorView(), "Done");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_container);
        // SwipeRefreshLayout has no public way to fire its listener, so the private listener is
        // fetched and called, as a pull-down would.
        refreshListener(swipe).onRefresh();
        settle();
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Data left of 55 GB"));

        home.processDeeplink("selfcare://plan-upgrade", null, null);
        settle();
        List<String> after = texts(top(home));
        // The list now leads with the new plan as current; only its first six texts are compared.
        assertEquals(List.of("Your plan", "Base Plan 50GB", "IDR 200,000 / month", "50GB data, 600 minutes, 600 SMS every month",
                "Renews on 2027-01-05", "Current plan"), after.subList(0, 6));
    }

    /** Downgrade goes to the downgrade call; a change the replacement refuses shows its error. */
    @Test
    public void downgradeAndRefusedChange() throws Exception {
        MainActivity home = openHome();
        // From the plan list: a plan with no promotion.
        home.processDeeplink("selfcare://plan-upgrade", null, null);
        settle();
        click(top(home), "Base Plan 10GB");
        click(top(home), "Downgrade to Base Plan 10GB");
        click(top(home), "Downgrade now");
        // The exact log line shows the downgrade went to this plan's downgrade route and was
        // answered 200.
        assertTrue(BackendServer.calls().toString(), BackendServer.calls().contains(
                "POST v4/id/en/mobile/account/plan/plan-base-10/downgrade 200"));
        assertEquals("plan-base-10", accountPlan().getString("id"));
        click(dialog().getWindow().getDecorView(), "Done");

        // Asking to change to the plan the account is already on ends in an error screen, and the
        // plan stays the same.
        home.processDeeplink("selfcare://upgrade-base-plan?plan_name=plan-base-10", null, null);
        settle();
        Activity error = Host.follow(home);
        assertEquals("com.alsabex.selfcare.ui.dialog.CustomDialog", error.getClass().getName());
        assertTrue(Host.texts(error).toString(), Host.texts(error).contains("You are already on Base Plan 10GB."));
        assertEquals("plan-base-10", accountPlan().getString("id"));
    }

    /** The account's plan in the replacement's state (its Gson, outside the sandbox). */
    private static JSONObject accountPlan() throws Exception {
        // account returns a Gson JsonObject whose classes lie outside the sandbox, so
        // getAsJsonObject("plan") is called by reflection and its JSON text is parsed into
        // org.json.
        Object account = BackendServer.class.getMethod("account").invoke(null);
        return new JSONObject(account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "plan").toString());
    }

    private static View top(MainActivity home) {
        // The list is scanned from its end backwards, skipping dialogs and hidden pages; when no
        // page is visible the test fails.
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible() && !(fragments.get(i) instanceof DialogFragment)) return fragments.get(i).requireView();
        }
        throw new AssertionError("no page open");
    }

    private static Dialog dialog() {
        // ShadowDialog keeps the last dialog shown, and it must still be open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) throws Exception {
        // Reading the private field by its name; a missing field throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
    }

    /** Taps the view that shows the text (or its clickable parent), as a user does. */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " in " + texts(root), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Labels often have no listener, so the loop above climbs to the first ancestor that has
        // one.
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        // Same depth-first search as in the profile test: hidden subtrees are skipped and only a
        // whole-text match counts.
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
}
