package com.alsabex.selfcare.v2.sphere.view.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import backend.BackendServer;
import backend.PaymentGateway;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.sphere.crypto.SphereCrypt;
import com.alsabex.selfcare.v2.sphere.widget.CardActionView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import start.Host;
import start.HostRunner;

/**
 * Card and wallet: the "sphere" link from home opens the card's dashboard that the replacement
 * builds from the account (card, balance, transactions); the CVV shows on request, a top-up paid
 * through the gateway raises the balance and shows as a transaction, and the account PIN changes
 * from the manage page.
 */
@RunWith(HostRunner.class)
public class WalletTest {

    @Test
    public void dashboardShowsTheAccountAndATopUpRaisesTheBalance() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://sphere", null, null);
        settle();
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("SARI WIJAYA"));
        assertTrue(texts.toString(), texts.contains("4000 1234 1234 4821"));
        assertTrue(texts.toString(), texts.contains("S$120.50"));
        assertTrue(texts.toString(), texts.contains("Kopi Kenangan"));
        assertTrue(texts.toString(), texts.contains("• • •"));

        // The CVV action fetches the card's CVV, which the card then shows.
        dashboard(home).binding.actionSecond.performClick();
        settle();
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("4 1 7"));

        // Top up S$25 with the saved card; the gateway approves this test's charge.
        PaymentGateway.approve();
        click(home, "Top up");
        ((EditText) home.findViewById(R.id.etAmount)).setText("25");
        click(home, "Top up now");
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Top-up successful"));
        assertTrue(texts.toString(), texts.contains("S$25.00"));
        JsonObject wallet = wallet();
        assertEquals("145.50", wallet.get("balance").getAsBigDecimal().setScale(2).toPlainString());
        JsonObject latest = wallet.getAsJsonArray("transactions").get(0).getAsJsonObject();
        assertEquals("credit", latest.get("type").getAsString());
        assertEquals(25, latest.get("amount").getAsInt());

        // Back on the dashboard, it loads again: the new balance and the top-up in the list.
        click(home, "Done");
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("S$145.50"));
        assertFalse(texts.toString(), texts.contains("S$120.50"));
        assertTrue(texts.toString(), texts.contains("Just now"));
    }

    @Test
    public void eachActionShowsItsCaptionAndTheCvvHidesWhenItsTimeIsUp() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://sphere", null, null);
        settle();
        assertEquals(home.getString(R.string.sphere_card_action_activate), caption(home, R.id.aActivate));
        assertEquals(home.getString(R.string.sphere_card_action_cvv), caption(home, R.id.aGenCvv));
        assertEquals(home.getString(R.string.sphere_card_action_rates), caption(home, R.id.aViewPassport));
        assertEquals(home.getString(R.string.sphere_card_action_manage), caption(home, R.id.aManageAccount));

        // The CVV shows for the 60 seconds that the replacement gives it, its action counting down.
        home.findViewById(R.id.aGenCvv).performClick();
        settle();
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("4 1 7"));
        String left = caption(home, R.id.aGenCvv);
        assertFalse(left, left.equals(home.getString(R.string.sphere_card_action_cvv)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(left, left.equals(caption(home, R.id.aGenCvv)));
        assertTrue(Host.texts(home).contains("4 1 7"));

        // Its time up, the digits hide and the action asks for the CVV again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertFalse(Host.texts(home).toString(), Host.texts(home).contains("4 1 7"));
        assertTrue(Host.texts(home).contains("• • •"));
        assertEquals(home.getString(R.string.sphere_card_action_cvv), caption(home, R.id.aGenCvv));

        // The management action opens the account's management.
        home.findViewById(R.id.aManageAccount).performClick();
        settle();
        assertTrue(Host.find(home.getWindow().getDecorView(), home.getString(R.string.sphere_mngacct_acct_pin)).isShown());
    }

    @Test
    public void theRatesActionListsTheCountriesWithTheirRates() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://sphere", null, null);
        settle();
        // The rates action: the page asks the replacement for the countries as it opens; the popular ones first, then all.
        home.findViewById(R.id.aViewPassport).performClick();
        settle();
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Select a country", "Popular destinations",
                "Indonesia", "SGD 1.00 ≈ IDR 11,650.00", "Malaysia", "SGD 1.00 ≈ MYR 3.45")));
        assertFalse(texts.toString(), texts.contains("Japan"));
        click(home, "All countries");
        assertTrue(Host.texts(home).toString(), Host.texts(home).containsAll(List.of("Thailand", "SGD 1.00 ≈ THB 26.10", "Japan", "SGD 1.00 ≈ JPY 112.40")));
    }

    @Test
    public void theActivateActionOpensTheCardsActivationWithItsSubmit() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://sphere", null, null);
        settle();
        home.findViewById(R.id.aActivate).performClick();
        settle();
        // The card's activation page: its submit carries its word.
        assertTrue(Host.texts(home).toString(), Host.texts(home).containsAll(List.of("Activate your card", "Activate")));
        assertTrue(home.findViewById(R.id.submit_button).isShown());
    }

    @Test
    public void aDeclinedTopUpFailsAndLeavesTheBalance() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://sphere", null, null);
        settle();
        // No approval: the gateway declines the charge.
        click(home, "Top up");
        ((EditText) home.findViewById(R.id.etAmount)).setText("40");
        click(home, "Top up now");
        List<String> texts = Host.texts(home);
        assertFalse(texts.toString(), texts.contains("Top-up successful"));
        assertTrue(texts.toString(), texts.contains("Try again"));
        JsonObject wallet = wallet();
        assertEquals("120.50", wallet.get("balance").getAsBigDecimal().setScale(2).toPlainString());
        assertEquals("failed", wallet.getAsJsonArray("topups").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("txn-3002", wallet.getAsJsonArray("transactions").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void theAccountPinChangesOnlyFromTheRightPinAndAMatchingConfirmation() throws Exception {
        MainActivity home = openHome();
        // The fingerprint reader is a device: the PIN screens ask for its permission, granted at install.
        shadowOf(home.getApplication()).grantPermissions("android.permission.USE_BIOMETRIC");
        home.processDeeplink("selfcare://sphere", null, null);
        settle();
        dashboard(home).binding.actionFourth.performClick();
        settle();
        click(home, "Change account PIN");
        EditText pin = (EditText) home.findViewById(R.id.enterPinInput);
        // The PIN page's buttons carry their words.
        assertTrue(Host.texts(home).toString(), Host.texts(home).containsAll(List.of("Use fingerprint instead", "Forgot your PIN?")));
        String stored = wallet().get("security_code").getAsString();

        // A wrong current PIN shows the code's error and changes nothing.
        pin.setText("9999");
        settle();
        assertEquals(home.getString(R.string.sphere_unlock_pin_invalid), ShadowToast.getTextOfLatestToast());
        // The right one (1357, whose hash the account holds), then a new PIN and a confirmation that differs.
        pin.setText("1357");
        settle();
        pin.setText("2468");
        settle();
        pin.setText("2469");
        settle();
        assertEquals(home.getString(R.string.sphere_create_pin_reenter_title_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(stored, wallet().get("security_code").getAsString());

        // Entered again and confirmed: the replacement holds the new PIN's hash, made by the code's own crypto.
        pin.setText("2468");
        settle();
        pin.setText("2468");
        settle();
        assertEquals(SphereCrypt.INSTANCE.sha256Hex("ext-100231", "2468"), wallet().get("security_code").getAsString());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("SphereDialogFragment"));
    }

    private static String caption(MainActivity home, int id) {
        return ((CardActionView) home.findViewById(id)).getTvCaption().getText().toString();
    }

    private static SphereDashboardFragment dashboard(MainActivity home) {
        return (SphereDashboardFragment) home.getSupportFragmentManager().findFragmentByTag("SphereFragment");
    }

    /** Taps the first view that shows the text (or the clickable row around it); it must be on screen. */
    private static void click(MainActivity home, String text) {
        View view = Host.find(home.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        assertTrue(text + " is not shown", view.isShown());
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    static JsonObject wallet() throws Exception {
        return JsonParser.parseString(BackendServer.class.getMethod("account").invoke(null).toString())
                .getAsJsonObject().getAsJsonObject("wallet");
    }
}
