/*
 * Checks the port-in flow from the settings link to a filed request, and the status page that
 * lists it. The static helpers are shared with PortInFormRulesTest. openPortIn opens home and
 * follows the link, and fill enters the form row by row through its list dialogs. submit files the
 * request by confirming the date of birth in the activity that the submit action starts. portin
 * reads the account's sims.portin state, so each test can compare what the screen shows with what
 * was stored.
 */
package com.alsabex.selfcare.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.app.Activity;
import android.app.AlertDialog;
import app.ui.portin.PortInFormItem;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.Host;
import start.HostRunner;

/** Port-in: the settings link opens the form built from the account; the filed request shows, there and on the status page. */
@RunWith(HostRunner.class)
public class PortInTest {

    /** The replacement's port-in state (its own class loader's JSON, read back as text). */
    static JsonObject portin() throws Exception {
        // The account's text is parsed into a new Gson tree here, so the result is a copy; the
        // lookup path is sims, then portin.
        Object account = BackendServer.class.getMethod("account").invoke(null);
        return JsonParser.parseString(account.toString()).getAsJsonObject().getAsJsonObject("sims").getAsJsonObject("portin");
    }

    /**
     * Home (which syncs the account's settings: changes are confirmed with the date of birth), then
     * the settings link (the account's profile offers port-in).
     */
    static PortInFragment openPortIn() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://settings-portin", null, null);
        Host.idle();
        Host.idle();
        // A missing fragment comes back as null, because casting null succeeds; callers then fail
        // on first use.
        return (PortInFragment) home.getSupportFragmentManager().findFragmentByTag(PortInFragment.TAG21);
    }

    /** Taps the form's row at this position and returns the choices that its list offers, after picking one. */
    static List<CharSequence> choose(PortInFormItem form, int row, int pick) {
        // Rows are clicked by position: 2 is the provider list and 3 the start date list.
        form.formViews.fieldsList.performItemClick(null, row, row);
        Host.idle();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // The choices are read before one is clicked, because clicking dismisses the list.
        List<CharSequence> items = Arrays.asList(shadowOf(list).getItems());
        shadowOf(list).clickOnItem(pick);
        Host.idle();
        return items;
    }

    /** Number, post-paid, network, first start date, owner (or not): the form as the user fills it. */
    static PortInFormItem fill(PortInFragment portIn, String number, boolean owner) {
        PortInFormItem form = (PortInFormItem) portIn.presenter.adapterItem;
        form.numberItem.holder.numberInput.setText(number);
        form.numberTypeItem.holder.firstRadio.performClick();
        // Three providers are offered, and index 1, the second, is picked. The filed request's
        // donor code and the confirmation text reflect that pick.
        assertEquals(Arrays.asList("Telkomsel", "Indosat Ooredoo", "XL Axiata"), choose(form, 2, 1));
        // Only the count of start dates is checked; the first is picked, whatever it is.
        assertEquals(3, choose(form, 3, 0).size());
        (owner ? form.confirmItem.holder.firstRadio : form.confirmItem.holder.secondRadio).performClick();
        Host.idle();
        return form;
    }

    /** The submit item, then the date of birth that confirms it. */
    static void submit(PortInFragment portIn) throws Exception {
        // The submit item must be visible before the handler is called directly.
        assertTrue(portIn.submitMenuItem.isVisible());
        portIn.onOptionsItemSelected(portIn.submitMenuItem);
        Host.idle();
        // The date-of-birth screen is started from the application context, so its intent is taken
        // from the application's queue, not the activity's.
        Activity dob = Host.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((android.widget.DatePicker) dob.findViewById(R.id.date_picker)).updateDate(1990, 3, 12);
        // DatePicker months are zero-based, so updateDate(1990, 3, 12) picks 12 April 1990.
        dob.findViewById(R.id.done_button).performClick();
        Host.idle();
        Host.idle();
    }

    @Test
    public void aPortInRequestIsFiledAndItsStatusShows() throws Exception {
        PortInFragment portIn = openPortIn();
        MainActivity home = (MainActivity) portIn.requireActivity();
        List<String> texts = Host.texts(home);
        // The form shows the country prefix +62 apart from the number field.
        assertTrue(texts.toString(), texts.contains("+62"));
        assertTrue(texts.toString(), texts.contains("Choose your current provider"));

        PortInFormItem form = fill(portIn, "22123456", true);
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Indosat Ooredoo"));
        submit(portIn);

        JsonObject request = portin().getAsJsonArray("requests").get(0).getAsJsonObject();
        assertEquals("22123456", request.get("porting_number").getAsString());
        assertEquals("ISAT", request.get("donor_network_code").getAsString());
        assertEquals("WAITING", request.get("status").getAsString());
        texts = Host.texts(home);
        // contains needs an exact match, so the trailing space is part of the expected string.
        assertTrue(texts.toString(), texts.contains("We'll move +62 22123456 from Indosat Ooredoo to us. "));
        assertTrue(texts.toString(), texts.contains("Until then you stay on your current plan, billed in IDR."));

        // The status page (route portin-status) lists the request from the replacement.
        home.onBackPressed();
        Host.idle();
        home.processDeeplink("selfcare://portin-status", null, null);
        Host.idle();
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Your port-in requests"));
        assertTrue(texts.toString(), texts.contains("22123456"));
        assertTrue(texts.toString(), texts.contains("Waiting"));
        // The status line shows only the first ten characters of the stored start_date; substring
        // throws if the value is shorter.
        assertTrue(texts.toString(), texts.contains("From Indosat Ooredoo, starts " + request.get("start_date").getAsString().substring(0, 10)));
    }

    @Test
    public void theOpenRequestIsCancelledFromItsStatus() throws Exception {
        PortInFragment portIn = openPortIn();
        MainActivity home = (MainActivity) portIn.requireActivity();
        fill(portIn, "22123456", true);
        submit(portIn);
        // Cancelling is done from the port-in page left showing the filed request, not from the
        // separate status route.
        Host.click(portIn.requireView(), "Cancel request");
        assertEquals("CANCELLED", portin().getAsJsonArray("requests").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("Your number transfer is cancelled.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Either state passes, since the page may still be leaving when the assertion runs.
        assertTrue(portIn.isRemoving() || !portIn.isAdded());
    }

    /**
     * After the status page is left with back, a new link must still open its page and resume it.
     */
    @Test
    public void anotherPageOpensAfterTheStatusPageIsLeft() throws Exception {
        MainActivity home = openHome();
        Host.open(home, "selfcare://portin-status");
        home.onBackPressed();
        Host.open(home, "selfcare://dashboard-roaming");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("RoamingFragment").isResumed());
    }
}
