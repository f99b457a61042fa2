/*
 * Drives the cancel-termination and proactive perk flows through the real home screen. Each test
 * opens home with openHome, sends a link to MainActivity.processDeeplink, waits with settle, then
 * reads the texts on screen and taps views that find locates by their text. A claim goes through a
 * dialog activity that home starts for a result. The outcome is checked on screen and in the
 * BackendServer account state, which account reads. A lookup after a link or tap is only reliable
 * once settle has run the work that the link or tap posted.
 */
package com.alsabex.selfcare.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.canceltermination.CancelTerminationDialog;
import com.alsabex.selfcare.ui.dialog.canceltermination.ProactiveChurnDialog;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.time.Duration;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import start.Host;
import start.HostRunner;

/** Cancel termination: the perks offered to a line with a termination request, and a claim. */
@RunWith(HostRunner.class)
public class CancelTerminationTest {

    /**
     * With no perk picked, submit starts disabled. Claiming the data perk must do two things:
     * withdraw the termination and record that perk as the account's first claim. Closing the
     * dialog must then pop the page and show the dashboard again.
     */
    @Test
    public void claimingAPerkWithdrawsTheTermination() throws Exception {
        MainActivity home = openHome();
        // Both extras are passed as null. The page is looked up only after settle has run the
        // delayed work that opens it.
        home.processDeeplink("selfcare://cancel-termination", null, null);
        settle();

        Fragment page = home.getSupportFragmentManager().findFragmentByTag("CancelTerminationFragment");
        // instanceof is false for null and && stops there, so this one assertion covers a missing
        // fragment, a wrong type and a hidden page without throwing.
        assertTrue(page instanceof CancelTerminationFragment && page.isVisible());
        // Each assertion passes the whole list as its message, so a failure shows every text that
        // was on screen.
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Stay with us"));
        assertTrue(texts.toString(), texts.contains("Stay with us and pick a perk on us."));
        assertTrue(texts.toString(), texts.contains("10 GB extra data a month for 3 months"));
        assertTrue(texts.toString(), texts.contains("Half price plan for 2 months"));
        TextView submit = page.requireView().findViewById(R.id.btn_submit);
        assertEquals("Submit", submit.getText().toString());
        // Submit stays disabled until a perk is chosen; the tap on the perk row below is what
        // enables it.
        assertFalse(submit.isEnabled());

        // Picking a perk enables submit, which opens the claim dialog with that perk.
        find(page.requireView(), "10 GB extra data a month for 3 months").performClick();
        settle();
        assertTrue(submit.isEnabled());
        // The click starts the dialog for a result. The peek reads that intent without taking it
        // off Robolectric's queue of started activities.
        submit.performClick();
        Intent started = shadowOf(home).peekNextStartedActivityForResult().intent;
        // The perk's id travels as the "perk" extra. The same id must come back as the reward_id
        // of the account's first claim below.
        assertEquals("perk-data-10", started.getStringExtra("perk"));
        // The cast fails with a ClassCastException if home started some other activity.
        CancelTerminationDialog dialog = (CancelTerminationDialog) Host.follow(home);
        settle();

        List<String> claimed = Host.texts(dialog);
        assertTrue(claimed.toString(), claimed.contains("You're staying with us"));
        assertTrue(claimed.toString(), claimed.contains(
                "10 GB extra data is on your plan every month for the next 3 months. Your termination request is withdrawn."));
        // The account is read after the dialog has settled, since the claim is sent while the
        // dialog loads.
        JSONObject cancel = account("cancel");
        assertEquals("withdrawn", cancel.getJSONObject("termination").getString("status"));
        assertEquals("perk-data-10", cancel.getJSONArray("claims").getJSONObject(0).getString("reward_id"));

        // Done closes the dialog with result 1031, which brings home back.
        find(dialog.getWindow().getDecorView(), "Done").performClick();
        // Robolectric does not deliver a finished activity's result by itself. So the dialog's
        // result code is handed back to home with the original intent and no data.
        assertTrue(dialog.isFinishing());
        shadowOf(home).receiveResult(started, shadowOf(dialog).getResultCode(), null);
        settle();
        // Removing the page is the effect of that result on home; without receiveResult the page
        // would stay.
        assertFalse(page.isAdded());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("IntlDashboardFragment").isVisible());
    }

    /** The proactive offer: its claim is put on the account, adds its calls, leaves the line as it is, and isn't offered again. */
    @Test
    public void proactivePerkIsClaimedOnce() throws Exception {
        MainActivity home = openHome();
        // A different link opens the same CancelTerminationFragment with other titles, a different
        // perk list and a submit labelled "Claim this perk".
        home.processDeeplink("selfcare://claim-rewards-proactive-churn", null, null);
        settle();

        Fragment page = home.getSupportFragmentManager().findFragmentByTag("CancelTerminationFragment");
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("A thank-you perk"));
        assertTrue(texts.toString(), texts.contains("Thanks for being with us. Pick a perk on us."));
        find(page.requireView(), "100 min calls free").performClick();
        TextView submit = page.requireView().findViewById(R.id.btn_submit);
        assertEquals("Claim this perk", submit.getText().toString());
        submit.performClick();
        // follow gives back a plain Activity here. The instanceof check turns a wrong dialog into
        // an assertion failure rather than a cast error.
        Activity dialog = Host.follow(home);
        assertTrue(dialog instanceof ProactiveChurnDialog);
        settle();

        List<String> claimed = Host.texts(dialog);
        assertTrue(claimed.toString(), claimed.contains("Your perk is claimed"));
        assertTrue(claimed.toString(), claimed.contains("100 minutes of calls are added to your plan until it renews."));
        assertTrue(claimed.toString(), claimed.contains("Done"));
        JSONObject cancel = account("cancel");
        assertEquals("perk-calls-100", cancel.getJSONArray("claims").getJSONObject(0).getString("reward_id"));
        // contains runs on the array's JSON text, so it is a substring match: any active entry
        // whose text includes extra-calls-100 passes.
        assertTrue(account("addons").getJSONArray("active").toString().contains("extra-calls-100"));
        // Unlike the first flow, the proactive claim leaves the termination pending.
        assertEquals("pending", cancel.getJSONObject("termination").getString("status"));

        // Offered again, the list holds only the perk not claimed yet.
        find(dialog.getWindow().getDecorView(), "Done").performClick();
        // popBackStackImmediate removes the page synchronously, before the same link is sent
        // again.
        home.getSupportFragmentManager().popBackStackImmediate();
        home.processDeeplink("selfcare://claim-rewards-proactive-churn", null, null);
        settle();
        texts = Host.texts(home);
        assertFalse(texts.toString(), texts.contains("100 min calls free"));
        assertTrue(texts.toString(), texts.contains("Video pass free for a month"));

        // Home, started again: the plan's calls with the perk's 100 minutes on top.
        MainActivity again = (MainActivity) Host.launch(new Intent().setClass(home, MainActivity.class));
        settle();
        assertTrue(Host.texts(again).toString(), Host.texts(again).contains("315 min calls and 288 SMS left. Renews on 5 Jan 2027"));
        // The usage sheet counts them too: the same minutes left, of 400.
        Host.open(again, "selfcare://plan-usage");
        // The sheet is a DialogFragment; its views live in its own dialog window, not under the
        // activity, so its texts are read from that window's decor view.
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                again.getSupportFragmentManager().findFragmentByTag("PlanUsageBottomSheetFragment");
        List<String> usage = Host.texts(sheet.getDialog().getWindow().getDecorView());
        // 315 minutes left plus 85 used gives the 400 shown as the total.
        assertTrue(usage.toString(), usage.containsAll(List.of("315 min left", "85 min used of 400 min")));
    }

    /** The user leaves the app while the proactive claim loads, then comes back: the claimed perk shows. */
    @Test
    public void proactiveClaimShowsAfterLeavingAndComingBack() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://claim-rewards-proactive-churn", null, null);
        settle();
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("CancelTerminationFragment");
        find(page.requireView(), "100 min calls free").performClick();
        page.requireView().findViewById(R.id.btn_submit).performClick();
        ActivityController<ProactiveChurnDialog> dialog;
        // The replacement answers only once the user has left the app (a slow network).
        synchronized (BackendServer.class) {
            // getNextStartedActivity takes the dialog's intent off home's queue. setup then drives
            // the new dialog through create, start and resume.
            dialog = Robolectric.buildActivity(ProactiveChurnDialog.class, shadowOf(home).getNextStartedActivity()).setup();
            dialog.pause().stop();
        }
        // settle runs while the dialog is stopped, so any answer posted then reaches it in the
        // background.
        settle();
        // Restarting and resuming is the user coming back. The claimed texts must show after that,
        // without a new request from the test.
        dialog.restart().resume();
        settle();
        List<String> claimed = Host.texts(dialog.get());
        assertTrue(claimed.toString(), claimed.contains("Your perk is claimed"));
    }

    /** Lets the delayed work run too (the deep-link router waits before it opens a page). */
    public static void settle() {
        // Advancing the main looper's clock by two seconds runs every task posted with a delay up
        // to that. Work posted further ahead would need another call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    /** A key of the replacement's account state (its Gson, outside the sandbox). */
    public static JSONObject account(String key) throws Exception {
        // The reflected getAsJsonObject result is turned to text and parsed into org.json. The
        // returned JSONObject is therefore a copy: changing it does not touch the account.
        Object account = BackendServer.class.getMethod("account").invoke(null);
        return new JSONObject(account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, key).toString());
    }

    /**
     * Walks the tree depth first and returns the first TextView whose text equals the given string
     * exactly, hidden views included; it returns null when none matches. contentEquals compares
     * against any CharSequence, so styled text matches by its characters alone.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
