/*
 * Opens the reinstate-or-terminate page from home by handing MainActivity an action built as the
 * server sends it, then checks the page's texts, its confirm dialogs and what the backend's
 * account holds afterwards. account, find and settle come from CancelTerminationTest. dialog waits
 * for a fragment with a given tag in the page's parent fragment manager, and click taps the found
 * view itself.
 */
package com.alsabex.selfcare.v2.dashboard.etc.rt;

import static com.alsabex.selfcare.ui.fragment.CancelTerminationTest.account;
import static com.alsabex.selfcare.ui.fragment.CancelTerminationTest.find;
import static start.Host.openHome;
import static com.alsabex.selfcare.ui.fragment.CancelTerminationTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alsabex.selfcare.id.R;
import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.google.gson.Gson;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/** A line with a termination request: reinstated on the plan shown, or terminated at once. */
@RunWith(HostRunner.class)
public class ReinstateTerminateTest {

    @Test
    public void reinstatingKeepsTheLineOnThePlanShown() throws Exception {
        MainActivity home = openHome();
        // The action opens the page under the tag looked up below.
        home.onAction(action("action_reinstate"), null);
        settle();

        Fragment page = home.getSupportFragmentManager().findFragmentByTag("ReinstateTerminateFragment");
        assertTrue(page.isVisible());
        List<String> texts = Host.texts(home);
        // Each expected text is checked on its own, so the failure message names the one that is
        // missing.
        for (String shown : new String[] {"Your plan is ending", "Base Plan 10GB, Rp100.000 / month", "10 GB data",
                "100 min calls", "100 SMS", "Boosts you can add", "1 GB boost, Rp10.000"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        RecyclerView rows = page.requireView().findViewById(R.id.rvPlanDetails);
        // RecyclerView binds only rows near the screen; scrolling to the last item binds the
        // request's summary row so that find can reach it.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        assertNotNull(find(rows, "You asked on 10 Dec 2026 to end your line (Moving abroad). It ends on 5 Jan 2027."));

        // Both confirms close on "No, thanks", and the line's request stays as it was.
        for (String[] ask : new String[][] {{"Reinstate my plan", "ConfReinstate"}, {"Terminate now", "ConfTerminate"}}) {
            // Each pair is a button and the tag of the confirm dialog it opens; No, thanks must
            // remove that dialog again.
            click(page.requireView(), ask[0]);
            click(dialog(page, ask[1]).requireView(), "No, thanks");
            assertNull(ask[1], page.getParentFragmentManager().findFragmentByTag(ask[1]));
        }
        // Neither cancelled confirm changed the request.
        assertEquals("pending", account("cancel").getJSONObject("termination").getString("status"));

        // Reinstate asks to confirm first; confirmed, the line stays on that plan.
        click(page.requireView(), "Reinstate my plan");
        DialogFragment confirm = dialog(page, "ConfReinstate");
        assertNotNull(find(confirm.requireView(), "Reinstate your plan?"));
        assertNotNull(find(confirm.requireView(), "Keep your line on the plan shown? Your termination request will be withdrawn."));
        click(confirm.requireView(), "Confirm");
        // The success dialog appears only after the backend answers, which is why dialog waits for
        // it.
        DialogFragment done = dialog(page, "DlgSuccess");
        assertNotNull(find(done.requireView(), "Plan reinstated"));
        assertNotNull(find(done.requireView(),
                "Your line stays on Base Plan 10GB, Rp100.000 / month. Your termination request is withdrawn."));
        assertEquals("plan-base-10", account("plan").getString("id"));
        assertEquals("reinstated", account("cancel").getJSONObject("termination").getString("status"));
    }

    /** The terminate action runs the screen headless: the line ends at once, and OK logs out. */
    @Test
    public void terminatingEndsTheLineAndLogsOut() throws Exception {
        MainActivity home = openHome();
        // No button is tapped in this test: the success dialog follows from the action alone.
        home.onAction(action("action_terminate"), null);
        settle();

        Fragment page = home.getSupportFragmentManager().findFragmentByTag("ReinstateTerminateFragment");
        DialogFragment done = dialog(page, "DlgSuccess");
        assertNotNull(find(done.requireView(), "Line terminated"));
        JSONObject termination = account("cancel").getJSONObject("termination");
        assertEquals("terminated", termination.getString("status"));
        // The termination is stored with immediate set to true, and the customer's telco status
        // changes with it.
        assertTrue(termination.getBoolean("immediate"));
        assertEquals("Terminated", account("customer").getString("telco_status"));

        click(done.requireView(), "OK");
        // OK on the success dialog must lead to a logout call; the texts are only there for the
        // failure message.
        assertTrue(Host.texts(home).toString(), backend.BackendServer.calls().stream().anyMatch(c -> c.contains("logout")));
    }

    /** A refused reinstatement shows the replacement's reason and gives the buttons back; nothing changes. */
    @Test
    public void refusedReinstatementShowsWhyAndKeepsThePlan() throws Exception {
        MainActivity home = openHome();
        home.onAction(action("action_reinstate"), null);
        settle();
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("ReinstateTerminateFragment");
        // Meanwhile the termination request was withdrawn elsewhere.
        Object account = backend.BackendServer.class.getMethod("account").invoke(null);
        Object cancel = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "cancel");
        Object termination = cancel.getClass().getMethod("getAsJsonObject", String.class).invoke(cancel, "termination");
        termination.getClass().getMethod("addProperty", String.class, String.class).invoke(termination, "status", "withdrawn");

        click(page.requireView(), "Reinstate my plan");
        click(dialog(page, "ConfReinstate").requireView(), "Confirm");
        // The refusal arrives in a dialog with this tag, after the backend's answer.
        DialogFragment error = dialog(page, "SphereDialogFragment");
        assertNotNull(find(error.requireView(), "We couldn't change your line"));
        assertNotNull(find(error.requireView(), "Your line has no termination request to withdraw."));
        // After the refusal both buttons are enabled again, so the user can try once more.
        assertTrue(page.requireView().findViewById(R.id.btnReinstate).isEnabled());
        assertTrue(page.requireView().findViewById(R.id.btnTerminate).isEnabled());
        // The plan stays the one the account had before.
        assertEquals("plan-base-25", account("plan").getString("id"));
    }

    /** An action as the server sends it on a card or popup. */
    private static Action action(String type) {
        // Builds JSON whose data holds an empty object under the type's own name; for example,
        // action_reinstate gives {"type":"action_reinstate","data":{"action_reinstate":{}}}. Gson
        // then parses it into the Action model. type is inserted without escaping, so it must not
        // contain quotes.
        return new Gson().fromJson("{\"type\":\"" + type + "\",\"data\":{\"" + type + "\":{}}}", Action.class);
    }

    private static DialogFragment dialog(Fragment page, String tag) {
        // The answer comes from the replacement on another thread: wait for it a few times over.
        for (int i = 0; i < 5 && page.getParentFragmentManager().findFragmentByTag(tag) == null; i++) settle();
        DialogFragment dialog = (DialogFragment) page.getParentFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    private static void click(android.view.View root, String text) {
        // Unlike the click helpers in the other tests, this one does not climb to a clickable
        // parent, so the view showing the text must handle the click itself.
        android.view.View view = find(root, text);
        assertNotNull(text, view);
        view.performClick();
        settle();
    }
}
