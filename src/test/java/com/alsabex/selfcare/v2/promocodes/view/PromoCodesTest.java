/*
 * Drives the promo-code page and the bonus-promocode-use link against the backend account and
 * compares the messages the app shows. The first test applies four codes on the page, then applies
 * one code through the link. It checks the result activity and that the account records the code
 * as used today; the page then reports that code as used. The second test only refuses codes
 * through the link, reading the error dialog's first two texts and showing that the account text
 * does not change.
 */
package com.alsabex.selfcare.v2.promocodes.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import start.Host;
import start.HostRunner;

/**
 * Promo codes: the replacement checks a code against the account's codes and plan; a known code shows
 * its price, an unknown, used or expired one its error; an applied code is used from then on.
 */
@RunWith(HostRunner.class)
public class PromoCodesTest {

    @Test
    public void aCodeIsCheckedAgainstTheAccountAndUnknownOrUsedCodesShowTheirError() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://promo-code", null, null);
        settle();
        PromoCodesFragment page = (PromoCodesFragment) home.getSupportFragmentManager().findFragmentByTag("PromoCodesFragment");

        // Worked price: 20% of Rp150.000 is Rp30.000, so the plan comes to Rp120.000.
        assertEquals("HEMAT20: 20% off your plan. Base Plan 25GB comes to Rp120.000 / month instead of Rp150.000.", apply(page, "HEMAT20"));
        assertEquals("The promo code NOPE10 doesn't exist.", apply(page, "NOPE10"));
        assertEquals("You used the promo code WELCOME10 on 1 Sep 2026.", apply(page, "WELCOME10"));
        assertEquals("The promo code LEBARAN25 expired on 30 Apr 2026.", apply(page, "LEBARAN25"));

        // The bonus link that carries a code opens the apply page with it; applying it uses it up.
        home.processDeeplink("selfcare://bonus-promocode-use?code=HEMAT20", null, null);
        settle();
        // The link opens a page with the code filled in; validate is looked up from home's window
        // and tapped to submit it.
        home.findViewById(R.id.validate_button).performClick();
        settle();
        Activity applied = Host.follow(home);
        List<String> texts = Host.texts(applied);
        assertTrue(texts.toString(), texts.contains("Your next bill for Base Plan 25GB comes to Rp120.000 instead of Rp150.000."));
        // This is a raw JSON text match, so the account's key order and formatting must match
        // exactly; used_on is today's date in UTC, not in the local zone.
        assertTrue(BackendServer.class.getMethod("account").invoke(null).toString()
                .contains("\"code\":\"HEMAT20\",\"title\":\"20% off your plan\",\"discount_percent\":20,\"valid_until\":\"2030-03-31\",\"used_on\":\"" + LocalDate.now(ZoneOffset.UTC) + "\""));
        // Locale.ENGLISH keeps the month abbreviation independent of the JVM's locale, giving the
        // same shape as "1 Sep 2026" above.
        String today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH));
        // Back on the first page, the same code is now refused as used, which shows that the
        // link's apply was stored.
        assertEquals("You used the promo code HEMAT20 on " + today + ".", apply(page, "HEMAT20"));
    }

    @Test
    public void applyingAnUnknownOrUsedCodeShowsTheCodesRefusalAndChangesNothing() throws Exception {
        MainActivity home = openHome();
        // This snapshot is compared as text at the end, so any write made by a refusal fails the
        // test.
        String before = BackendServer.class.getMethod("account").invoke(null).toString();
        // List.toString joins the dialog's title and message with ", " inside brackets.
        assertEquals("[Invalid code, The promo code NOPE10 doesn't exist.]", refusal(home, "NOPE10"));
        assertEquals("[Code used, You used the promo code WELCOME10 on 1 Sep 2026.]", refusal(home, "WELCOME10"));
        assertEquals(before, BackendServer.class.getMethod("account").invoke(null).toString());
    }

    /** Opens the apply page with the code through the bonus link, taps validate and gives the error dialog's title and message. */
    private static String refusal(MainActivity home, String code) {
        home.processDeeplink("selfcare://bonus-promocode-use?code=" + code, null, null);
        settle();
        home.findViewById(R.id.validate_button).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog at 707 is dismissed, so if a later call shows no new dialog, the latest one
        // is not showing and this check fails.
        assertTrue(dialog != null && dialog.isShowing());
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        dialog.dismiss();
        // Math.min allows a dialog with fewer than two texts; a title alone gives a one-element
        // list.
        return texts.subList(0, Math.min(2, texts.size())).toString();
    }

    private static void collect(View view, List<String> out) {
        // Hidden views and their subtrees are skipped, and children are visited in order, so the
        // title comes before the message.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Types the code, taps Apply and gives the message that the page's result strip shows. */
    private static String apply(PromoCodesFragment page, String code) {
        ((EditText) page.requireView().findViewById(R.id.et_promo_code)).setText(code);
        page.requireView().findViewById(R.id.bt_apply).performClick();
        settle();
        // The result strip must be shown before its message is read, so a stale or hidden text is
        // not returned.
        assertTrue(page.requireView().findViewById(R.id.ll_success_error).isShown());
        return ((TextView) page.requireView().findViewById(R.id.tv_success_error_msg)).getText().toString();
    }

    private static void settle() {
        // idleFor runs main-looper tasks posted up to two seconds ahead before Host.idle is
        // called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }
}
