/*
 * Drives the personal accident cover screens of MainActivity by deep link and taps, and checks two
 * things: the texts shown and the account JSON held by BackendServer. accident() reaches the
 * account's insurance.accident object, so a test can set its status before the page opens. order()
 * uses it to start from the offer, tick the terms and confirm, and then hands the same object back
 * so callers can read what the order wrote into it. page() gathers the visible texts under a
 * fragment found by tag. click() fails with every on-screen text listed before it taps.
 * accidentStatus() re-reads the status from the account after each step.
 */
package com.alsabex.selfcare.v2.insurance.view;

import static start.Host.open;
import static start.Host.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import backend.BackendServer;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import start.Host;
import start.HostRunner;

/** Personal accident cover: its home (shop-insurance-details) shows the account's policy; cancelling it there unsubscribes it; the offer is bought there. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class InsuranceHomeTest {

    /**
     * Starts from an active cover, cancels it through the manage item, and checks that both the
     * account and the reloaded home show it unsubscribed.
     */
    @Test
    public void theHomeShowsTheCoverAndCancellingItUnsubscribes() throws Exception {
        MainActivity home = Host.openHome();
        open(home, "selfcare://shop-insurance-details");
        // page fails here if no fragment has this tag, so the assertion also proves which page is
        // open.
        List<String> texts = page(home, "InsuranceHomeFragment");
        assertTrue(texts.toString(), texts.containsAll(List.of("Personal Accident Cover", "Policy number", "PA-2026-00831",
                "Monthly fee", "Rp15.000", "Renews on", "1 Jun 2027", "Accidental death", "Rp100.000.000")));
        // "Restart cover" only appears once the cover is unsubscribed, as checked after the cancel
        // below.
        assertTrue(texts.toString(), !texts.contains("Restart cover"));

        // Manage: the cancel item's link (cancel-personal-accident-insurance) opens the policy's cancellation page.
        click(home, "Cancel Subscription");
        texts = page(home, "OrderCancelFragment");
        assertTrue(texts.toString(), texts.containsAll(List.of("Cancel Personal Accident Cover", "PA-2026-00831", "Cover ends",
                "Sari Wijaya", "3171015803940002", "Your cover runs until 1 Jun 2027 and is not renewed after that.")));
        click(home, "Cancel my cover");

        // Cancelled: the replacement holds it unsubscribed; the success page shows over the home, which reloaded.
        assertEquals("unsubscribed", accidentStatus());
        // The success page and the reloaded home are both present, so each is looked up by its own
        // tag.
        Fragment done = home.getSupportFragmentManager().findFragmentByTag("OrderCancelSuccessFragment");
        assertTrue(done != null && done.isAdded());
        texts = page(home, "InsuranceHomeFragment");
        assertTrue(texts.toString(), texts.containsAll(List.of("Covered until", "1 Jun 2027",
                "Your cover ends on 1 Jun 2027 and is not renewed.", "Restart cover")));
        // An unsubscribed cover shows "Covered until" in place of "Renews on".
        assertTrue(texts.toString(), !texts.contains("Renews on"));
    }

    @Test
    public void theOfferIsBoughtAndTheHomeShowsTheActiveCover() throws Exception {
        MainActivity home = Host.openHome();
        // Payment must be approved before the order; aDeclinedCardLeavesTheOfferAndShowsTheFailure
        // skips this call and the order ends failed.
        backend.PaymentGateway.approve();
        Object accident = order(home);

        // Bought: the replacement holds the cover active for a year; the confirmation shows its text.
        com.google.gson.JsonObject state = com.google.gson.JsonParser.parseString(accident.toString()).getAsJsonObject();
        assertEquals("active", state.get("status").getAsString());
        // The first entry of the orders array is the order just placed.
        assertEquals("success", state.getAsJsonArray("orders").get(0).getAsJsonObject().get("status").getAsString());
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Your cover is active; Rp15.000 a month is charged to your card."));

        // Continue: back on the home, which reloaded: the active cover with its new policy and renewal day.
        home.findViewById(com.alsabex.selfcare.id.R.id.continue_button).performClick();
        settle();
        // Continue removes the buy host, so the home fragment is on top again.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("InsuranceBuyHost") == null);
        List<String> texts = page(home, "InsuranceHomeFragment");
        // The expected renewal text comes from the stored end_date, which LocalDate.parse reads in
        // ISO form, and is printed as "d MMM yyyy" with English month names whatever the device
        // locale.
        String renews = java.time.LocalDate.parse(state.get("end_date").getAsString())
                .format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.ENGLISH));
        assertTrue(texts.toString(), texts.containsAll(List.of(state.get("policy_no").getAsString(), "Renews on", renews)));
        assertTrue(texts.toString(), !texts.contains("I want this cover"));
    }

    /**
     * With no approval, the order fails and the cover stays on offer; Continue then reloads the
     * order page, and a second, approved attempt succeeds.
     */
    @Test
    public void aDeclinedCardLeavesTheOfferAndShowsTheFailure() throws Exception {
        MainActivity home = Host.openHome();
        Object accident = order(home);
        com.google.gson.JsonObject state = com.google.gson.JsonParser.parseString(accident.toString()).getAsJsonObject();
        assertEquals("unavailable", state.get("status").getAsString());
        assertEquals("failed", state.getAsJsonArray("orders").get(0).getAsJsonObject().get("status").getAsString());
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Something went wrong"));

        // Continue: the failure page goes and the order page loads again; ticked and confirmed once more, the cover is bought.
        click(home, "Continue");
        List<String> texts = page(home, "InsuranceBuyHost");
        assertTrue(texts.toString(), !texts.contains("Something went wrong"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Your order", "Sari Wijaya", "Confirm and pay Rp15.000")));
        backend.PaymentGateway.approve();
        // After the reload the terms box is unticked again, and confirm stays disabled until it is
        // ticked, as order() asserts.
        home.findViewById(com.alsabex.selfcare.id.R.id.cbTermsAndCondition).performClick();
        click(home, "Confirm and pay Rp15.000");
        assertEquals("active", accidentStatus());
    }

    @Test
    public void anUnsubscribedCoverIsRestartedWithTheOrderPagesTexts() throws Exception {
        MainActivity home = Host.openHome();
        backend.PaymentGateway.approve();
        Object accident = accident();
        // The live account object is set to unsubscribed before the page opens, so the home loads
        // in that state.
        accident.getClass().getMethod("addProperty", String.class, String.class).invoke(accident, "status", "unsubscribed");
        open(home, "selfcare://shop-insurance-details");
        click(home, "Restart cover");
        List<String> texts = page(home, "InsuranceBuyHost");
        assertTrue(texts.toString(), texts.containsAll(List.of("Your order", "I agree to the Terms and Conditions of the cover.",
                "The cover is for the insured named above; its monthly fee is charged to the card shown.", "Confirm and pay Rp15.000")));
        home.findViewById(com.alsabex.selfcare.id.R.id.cbTermsAndCondition).performClick();
        click(home, "Confirm and pay Rp15.000");

        // Ordered again: the replacement holds the cover active; the result page shows its title, labels and text.
        assertEquals("active", accidentStatus());
        // The result page is shown inside the same InsuranceBuyHost as the order page.
        texts = page(home, "InsuranceBuyHost");
        assertTrue(texts.toString(), texts.containsAll(List.of("Thank you for your order", "Status", "Successful", "Item",
                "Effective date", "Amount", "Rp15,000.00", "Your cover is active; Rp15.000 a month is charged to your card.")));
    }

    /** From the offer (no cover on the account): want, the order's details, the terms ticked, confirm. */
    static Object order(MainActivity home) throws Exception {
        // The status must be set to unavailable before the page opens, because the home shows the
        // offer only for that state.
        Object accident = accident();
        accident.getClass().getMethod("addProperty", String.class, String.class).invoke(accident, "status", "unavailable");
        open(home, "selfcare://shop-insurance-details");
        List<String> texts = page(home, "InsuranceHomeFragment");
        assertTrue(texts.toString(), texts.containsAll(List.of("Cover for accidents at home, at work and abroad for Rp15.000 a month.", "Accidental death")));

        // The insured come from the replacement's prehook, the card from the profile.
        click(home, "I want this cover");
        texts = Host.texts(home);
        // The insured's details come from the account and the card from the profile; the card
        // number is shown masked except for its last four digits.
        assertTrue(texts.toString(), texts.containsAll(List.of("Sari Wijaya", "3171015803940002", "Rp15,000.00", "xxxx xxxx xxxx 4242")));
        View confirm = home.findViewById(com.alsabex.selfcare.id.R.id.btnConfirm);
        // The message names the rule being checked: confirm is disabled until the terms are
        // ticked.
        assertTrue("confirm before the terms are ticked", !confirm.isEnabled());
        home.findViewById(com.alsabex.selfcare.id.R.id.cbTermsAndCondition).performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // settle lets the order's calls and any delayed page changes finish before callers inspect
        // the account.
        settle();
        // Callers read the order's outcome from this returned object.
        return accident;
    }

    /**
     * Walks account, then insurance, then accident through getMethod and invoke instead of a cast,
     * so the objects are used only through their method names.
     */
    static Object accident() throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        Object insurance = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "insurance");
        return insurance.getClass().getMethod("getAsJsonObject", String.class).invoke(insurance, "accident");
    }

    static List<String> page(MainActivity home, String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        List<String> out = new java.util.ArrayList<>();
        collect(fragment.requireView(), out);
        return out;
    }

    static void collect(View view, List<String> out) {
        // A hidden view drops its whole subtree, so texts under a gone container are left out even
        // if their own views are visible.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped; the rest are added parent first and then children in index
        // order, which keeps the list in layout order.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Reads the account afresh on each call by parsing its JSON text, so the result reflects the
     * latest backend change.
     */
    static String accidentStatus() throws Exception {
        return com.google.gson.JsonParser.parseString(BackendServer.class.getMethod("account").invoke(null).toString())
                .getAsJsonObject().getAsJsonObject("insurance").getAsJsonObject("accident").get("status").getAsString();
    }


    /**
     * Asserting first turns a missing text into a failure that lists all the texts on screen,
     * instead of a silent click on nothing.
     */
    static void click(MainActivity home, String text) {
        assertNotNull(text + " in " + Host.texts(home), Host.find(home.getWindow().getDecorView(), text));
        Host.click(home.getWindow().getDecorView(), text);
    }

}
