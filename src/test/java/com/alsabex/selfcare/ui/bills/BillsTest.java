/*
 * Drives the bills screen end to end under Robolectric. Each test signs in and reaches the bills
 * fragment through bills(), then taps views found by their exact visible text and checks both the
 * screen and the account state read back from BackendServer. Payments run through payCurrentBill
 * and finishPayment, which launch the started pay activity and hand its result back to home by
 * hand. The card change runs through submitCardForm, which makes the gateway page's requests
 * itself. Every tap is followed by settle(), so delayed work has run before the next assertion.
 */
package com.alsabex.selfcare.ui.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import backend.PaymentGateway;
import com.alsabex.selfcare.ui.fragment.ProfileEditFragment;
import com.alsabex.selfcare.ui.fragment.UpdateCreditCardFragment;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.splash.LaunchActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import javax.net.ssl.HttpsURLConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import start.Host;
import start.HostRunner;

/**
 * Bills and payments, reached from home's bills card: the bills list from the account, paying the
 * current bill and the outstanding bills through the payment gateway's stand-in (declined unless the
 * test approves), the bill as a PDF, and a new card through the gateway's card form.
 */
@RunWith(HostRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class BillsTest {

    @Test
    public void billsFromHomeThenPayingTheCurrentBill() throws Exception {
        // Approval is set before any payment is attempted; the declined test leaves it unset.
        PaymentGateway.approve();
        MainActivity home = bills();
        List<String> texts = Host.texts(home);
        // The current bill's amount, due date and card, then two earlier months shown as paid;
        // each string must equal one whole entry of Host.texts.
        for (String shown : new String[] {"Your bill for December 2026", "Rp165,000.00", "Due 20 Dec 2026",
                "Visa ending 4242", "November 2026", "Rp150,000.00 paid", "October 2026", "Rp157,500.00 paid"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }

        Activity pay = payCurrentBill(home);
        assertTrue(Host.texts(pay).toString(), Host.texts(pay).contains("Your card ending 4242 will be charged."));
        // 1906 is the result code the pay activity finished with; finishPayment has already
        // delivered it to home, so the checks below see the screen after the result.
        assertEquals(1906, finishPayment(home, pay));

        // Texts are read again after the result was delivered and settled, so the card now shows a
        // paid date and no pay button.
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Paid on ")));
        assertFalse(texts.toString(), texts.contains("Pay Rp165,000.00 now"));
        // The payment is also recorded in the account on the server side, not only on screen.
        assertEquals("paid", bill("bill-2026-12").get("status").getAsString());
    }

    @Test
    public void declinedPaymentsShowTheGatewaysAnswerAndLeaveTheBillUnpaid() throws Exception {
        // No approve() here, so the gateway declines the payment.
        MainActivity home = bills();
        Activity pay = payCurrentBill(home);
        // The same flow gives result code 1907 when declined.
        assertEquals(1907, finishPayment(home, pay));
        // started() walks home's started intents in order, so the error dialog must have been
        // started after the pay result came back.
        Activity error = started(home, "com.alsabex.selfcare.ui.dialog.CustomDialog");
        assertTrue(Host.texts(error).toString(), Host.texts(error).containsAll(List.of("Payment declined",
                "Your card ending 4242 was declined. No money was taken.")));

        // Home's pay-now card: its dialog lists the unpaid bill, and paying it is declined too.
        home.onBackPressed();
        // Settling after back lets home show again before "Pay now" is searched for.
        settle();
        click(home, "Pay now");
        // The dialog is held by the dashboard fragment's child manager, not home's own, so the
        // lookup goes through both tags.
        DialogFragment outstanding = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("IntlDashboardFragment").getChildFragmentManager().findFragmentByTag("IntlPayOutstandingDialog");
        // A dialog fragment draws in its own window, so the search starts from that window's decor
        // view rather than home's.
        View dialog = outstanding.requireDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).toString(), Host.texts(dialog).contains("December 2026"));
        find(dialog, "Pay").performClick();
        settle();
        // Here the decline message comes as a plain Dialog, read through the latest dialog
        // ShadowDialog saw shown.
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Your card ending 4242 was declined. No money was taken."));
        // After both declined attempts the bill is still unpaid.
        assertEquals("unpaid", bill("bill-2026-12").get("status").getAsString());
    }

    @Test
    public void aBillOpensAsThePdfMadeFromIt() throws Exception {
        MainActivity home = bills();
        click(home, "View bill");
        Activity pdf = started(home, "com.alsabex.selfcare.ui.activity.BillPDFViewActivity");
        // The bill file arrives as a URI string extra; reading it as ISO-8859-1 maps each byte to
        // one char, so the PDF's text can be matched as strings.
        String file = new String(Files.readAllBytes(new File(Uri.parse(pdf.getIntent().getStringExtra("bill_file")).getPath()).toPath()),
                StandardCharsets.ISO_8859_1);
        // PDF string literals sit in parentheses, so these check that the bill number and amount
        // were written into the file itself.
        assertTrue(file, file.startsWith("%PDF") && file.contains("(Bill number bill-2026-12)") && file.contains("(Amount Rp165,000.00)"));
        assertTrue(Host.texts(pdf).toString(), Host.texts(pdf).contains("Your bill"));
        // On the screen: its one page, drawn white with the bill's lines of text dark on it.
        PDFView page = pdf.findViewById(com.alsabex.selfcare.id.R.id.activity_bill_pdf_view);
        // Starting empty makes the loop run at least once; it settles and reads the tiles up to 10
        // times, stopping early once any pixel has a red channel below 64, i.e. dark text has been
        // drawn.
        int[] pixels = {};
        for (int i = 0; i < 10 && IntStream.of(pixels).noneMatch(p -> Color.red(p) < 64); i++) {
            settle();
            pixels = drawn(page);
        }
        assertEquals(1, page.getPageCount());
        // Both a pure white pixel (the page) and a dark one (the text) must be present.
        assertTrue(IntStream.of(pixels).anyMatch(p -> p == Color.WHITE) && IntStream.of(pixels).anyMatch(p -> Color.red(p) < 64));
    }

    @Test
    public void aNewCardGoesThroughTheGatewaysCardForm() throws Exception {
        MainActivity home = bills();
        // "Change" on the payment card, then "Continue", brings up the card form fragment.
        click(home, "Change");
        click(home, "Continue");
        // An empty card number: the gateway's form refuses it and the app shows why.
        submitCardForm(home, "");
        assertTrue(texts(ShadowDialog.getLatestDialog()).toString(), texts(ShadowDialog.getLatestDialog()).contains("Enter the card number."));

        // Approval is set only before the second, valid card number is sent.
        PaymentGateway.approve();
        click(home, "Continue");
        // Spaces in the number become '+' in the form body inside submitCardForm.
        submitCardForm(home, "5454 5454 5454 5454");
        // The card is checked three ways: the saved confirmation, home's updated card label and
        // the last4 stored in the account.
        Activity saved = started(home, "com.alsabex.selfcare.ui.dialog.CreditCardUpdateDialog");
        assertTrue(Host.texts(saved).toString(), Host.texts(saved).contains("Card saved"));
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Mastercard ending 5454"));
        assertEquals("5454", account().getAsJsonObject("billing").getAsJsonObject("payment_card").get("last4").getAsString());
    }

    @Test
    public void autoDebitIsTurnedOnFromThePaymentCard() throws Exception {
        MainActivity home = bills();
        CompoundButton toggle = home.findViewById(com.alsabex.selfcare.id.R.id.auto_debit_switch);
        // Auto-debit starts off for this account.
        assertFalse(toggle.isChecked());
        ((View) toggle.getParent()).performClick();
        settle();
        assertTrue(((CompoundButton) home.findViewById(com.alsabex.selfcare.id.R.id.auto_debit_switch)).isChecked());
        // The account's card must now carry auto_debit true.
        assertTrue(account().getAsJsonObject("billing").getAsJsonObject("payment_card").get("auto_debit").getAsBoolean());
    }

    @Test
    public void thePaymentCardShowsTheMethodAndItsButtonTitle() throws Exception {
        // The account is reached by reflection because its Gson objects belong to another class
        // loader; payment_card is removed before bills() so the screen is built with no card on
        // file.
        Object account = BackendServer.class.getMethod("account").invoke(null);
        Object billing = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "billing");
        billing.getClass().getMethod("remove", String.class).invoke(billing, "payment_card");
        MainActivity home = bills();
        // With no card the button title reads "Add a card".
        assertEquals("Add a card", ((TextView) home.findViewById(com.alsabex.selfcare.id.R.id.tv_payment_type_button_title)).getText().toString());
        assertTrue(Host.texts(home).toString(), Host.texts(home).containsAll(List.of("Payment method", "No card on file")));
    }

    @Test
    public void theEmailRowsChangeOpensTheEmailChange() throws Exception {
        MainActivity home = bills();
        // The row is the parent of the email text, so findViewById below finds the change button
        // inside that row.
        View row = (View) find(home.getWindow().getDecorView(), "sari.wijaya@example.com").getParent();
        row.findViewById(com.alsabex.selfcare.id.R.id.change_button).performClick();
        settle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(ProfileEditFragment.TAG).isVisible());
        TextView email = home.findViewById(com.alsabex.selfcare.id.R.id.email_input_text);
        // The edit screen opens prefilled with the current email.
        assertEquals("sari.wijaya@example.com", email.getText().toString());
    }

    /** Home, signed in, then its bills card's "View bills". */
    private static MainActivity bills() throws Exception {
        // Signing in before launch makes LaunchActivity go on to home once consents are accepted.
        Host.signIn();
        Activity launch = Host.launch(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        Host.acceptConsents((FragmentActivity) launch);
        // Host.follow launches the activity the launch screen started, expected to be home.
        MainActivity home = (MainActivity) Host.follow(launch);
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OnboardingFragment")).dismiss();
        settle();
        click(home, "View bills");
        // The bills fragment must be visible before any test goes on.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("IntlBillFragment").isVisible());
        return home;
    }

    /** The current bill's pay button: the pay dialog it opens. */
    private static Activity payCurrentBill(MainActivity home) throws Exception {
        click(home, "Pay Rp165,000.00 now");
        // peek, not get: the request stays queued so finishPayment can take it with
        // getNextStartedActivityForResult when delivering the result.
        return Host.launch(shadowOf(home).peekNextStartedActivityForResult().intent);
    }

    /** Taps the pay dialog's button, hands its result back to the bills screen and returns the result code. */
    private static int finishPayment(MainActivity home, Activity pay) {
        click(pay, "Pay now");
        // The pay activity must finish itself after the tap.
        assertTrue(pay.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // The result is handed to home with receiveResult, paired with the original request
        // intent, so home's result handling runs as it would on device.
        shadowOf(home).receiveResult(request.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        settle();
        // This is the code the pay activity set, the value the tests assert.
        return shadowOf(pay).getResultCode();
    }

    /**
     * The card form is the gateway's web page, which the host's web view doesn't render: the test does
     * what the page does. It reads the page the web view was given, sends the form with the card
     * number, and the web view goes on to the form and then to the return URL, as the page leads it.
     */
    private static void submitCardForm(MainActivity home, String cardNumber) throws Exception {
        UpdateCreditCardFragment fragment = (UpdateCreditCardFragment) home.getSupportFragmentManager()
                .findFragmentByTag(UpdateCreditCardFragment.TAG);
        // The form's web view is reached through the fragment's views holder.
        WebView web = fragment.views.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // GET the URL last loaded into the web view with the same extra headers; the JSON answer
        // names the form URL under "form".
        String form = JsonParser.parseString(request("GET", shadowOf(web).getLastLoadedUrl(), null, shadowOf(web).getLastAdditionalHttpHeaders())).getAsJsonObject().get("form").getAsString();
        // The client must let the form URL load in the web view, so it returns false.
        assertFalse(client.shouldOverrideUrlLoading(web, form));
        // POST as a url-encoded form: card number with spaces as '+', expiry 12/29 encoded as
        // 12%2F29 and cvv 123; the answer's "redirect" is the return URL.
        String next = JsonParser.parseString(request("POST", form, "card_number=" + cardNumber.replace(" ", "+") + "&expiry=12%2F29&cvv=123", Map.of()))
                .getAsJsonObject().get("redirect").getAsString();
        // The client must take over the return URL (true); that is where the app reads the
        // outcome.
        assertTrue(client.shouldOverrideUrlLoading(web, next));
        // Two settles, because the card result waits before going on.
        settle();
        settle();
    }

    /** Asks the server as the web view does, with the headers it loaded the page with. */
    private static String request(String method, String url, String form, Map<String, String> headers) throws Exception {
        // The cast means only https URLs work; an http URL would throw ClassCastException.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        headers.forEach(connection::setRequestProperty);
        if (form != null) {
            // A body is written only when form is non-null; GETs send none.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on error statuses, which fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The replacement's account state (read through its text: its Gson is outside the sandbox). */
    private static JsonObject account() throws Exception {
        // The account object's toString gives its JSON text, parsed again with the test's own
        // Gson.
        return JsonParser.parseString(String.valueOf(BackendServer.class.getMethod("account").invoke(null))).getAsJsonObject();
    }

    private static JsonObject bill(String id) throws Exception {
        // Linear search by id; an AssertionError is thrown if no bill matches.
        for (var bill : account().getAsJsonArray("bills")) {
            if (bill.getAsJsonObject().get("id").getAsString().equals(id)) return bill.getAsJsonObject();
        }
        throw new AssertionError("no bill " + id);
    }

    /** The pixels of the page tiles that the PDF viewer has drawn and keeps to show (its cache is its own). */
    @SuppressWarnings("unchecked")
    private static int[] drawn(PDFView page) throws Exception {
        // cacheManager is a private field of PDFView, read by reflection; its getPageParts lists
        // the tiles rendered so far.
        Field cache = PDFView.class.getDeclaredField("cacheManager");
        cache.setAccessible(true);
        Method parts = cache.getType().getMethod("getPageParts");
        parts.setAccessible(true);
        IntStream pixels = IntStream.empty();
        for (PagePart part : (List<PagePart>) parts.invoke(cache.get(page))) {
            Bitmap tile = part.getRenderedBitmap();
            // One int per pixel; a 256 by 256 tile gives 65536 entries.
            int[] tilePixels = new int[tile.getWidth() * tile.getHeight()];
            tile.getPixels(tilePixels, 0, tile.getWidth(), 0, 0, tile.getWidth(), tile.getHeight());
            // Tiles are joined in cache order with no positions kept, since only the colors are
            // checked.
            pixels = IntStream.concat(pixels, IntStream.of(tilePixels));
        }
        // Empty when nothing is drawn yet, which keeps the caller's retry loop going.
        return pixels.toArray();
    }

    /** Launches the activity of the given class that this one started last. */
    private static Activity started(Activity from, String className) throws Exception {
        // getNextStartedActivity consumes each intent, so intents of other classes skipped here
        // are gone for later calls.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(className)) return Host.launch(next);
        }
        throw new AssertionError(className + " was not started");
    }

    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // The failure message lists the screen's texts to show what was there instead.
        assertNotNull(text + " in " + Host.texts(activity), view);
        view.performClick();
        settle();
    }

    /** Lets the delayed work run too (the deep-link router and the card result wait before they go on). */
    private static void settle() {
        // idleFor runs the main looper's tasks due within the next two seconds, including delayed
        // ones, then Host.idle runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals matches the whole text exactly; a partial match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                // Depth-first: the first match in child order wins.
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(Dialog dialog) {
        return Host.texts(dialog.getWindow().getDecorView());
    }

}
