/*
 * Buys data boosts through the app's screens and checks the balance held on the server side. The
 * test opens the notifications deep link on home, chooseBoost taps "Buy a boost" and follows each
 * started activity to the purchase dialog, and the dialog's button then buys. A second buy beyond
 * the remaining balance must show an error and leave the account as it was. settle() advances the
 * main looper two seconds, three times over, so chained delayed work started by one tap finishes.
 */
package com.alsabex.selfcare.ui.dialog.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.splash.LaunchActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.Host;
import start.HostRunner;

/** Boosts, from the data warning's "Buy a boost": paid from the balance, refused beyond it. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class BoostPurchaseDialogTest {

    @Test
    public void aBoostIsPaidFromTheBalanceAndOneBeyondItIsRefused() throws Exception {
        MainActivity home = Host.openHome();
        // The notifications deep link brings up the data warning that carries "Buy a boost".
        home.processDeeplink("selfcare://notifications", null, null);
        settle();

        // 1 GB for Rp 10000 out of the Rp 45000 balance.
        Activity confirm = chooseBoost(home, "Rp 10000.00");
        // The buy button is the dialog_button inside common_action_layout.
        confirm.findViewById(R.id.common_action_layout).findViewById(R.id.dialog_button).performClick();
        settle();
        Activity done = Host.follow(confirm);
        assertNotNull(done);
        assertTrue(Host.texts(done).toString(), Host.texts(done).contains("1 GB boost added"));
        JsonObject account = account();
        // 45000 minus the 10000 boost leaves 35000.
        assertEquals(35000, account.getAsJsonObject("balance").get("amount").getAsLong());
        assertEquals("boost-1gb", account.getAsJsonObject("boosts").getAsJsonArray("active")
                .get(0).getAsJsonObject().get("id").getAsString());

        // The usage sheet (deep link plan-usage) counts the boost: 17.5 GB left before it, 18.5 GB now.
        home.processDeeplink("selfcare://plan-usage", null, null);
        settle();
        DialogFragment usage = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PlanUsageBottomSheetFragment");
        // The sheet draws in its own dialog window; 17.5 GB plus the 1 GB boost gives 18.5 GB.
        assertNotNull(find(usage.getDialog().getWindow().getDecorView(), "18.5 GB left"));
        // The sheet is dismissed and settled before the next purchase starts from home.
        usage.dismiss();
        settle();

        // 10 GB for Rp 60000 is more than the balance left: the error is shown and nothing changes.
        confirm = chooseBoost(home, "Rp 60000.00");
        confirm.findViewById(R.id.common_action_layout).findViewById(R.id.dialog_button).performClick();
        settle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertNotNull(find(error.getWindow().getDecorView(), "Not enough balance"));
        // The purchase dialog stays open after the refusal.
        assertFalse(confirm.isFinishing());
        account = account();
        assertEquals(35000, account.getAsJsonObject("balance").get("amount").getAsLong());
        // Balance and active boosts are unchanged: still 35000 and one boost.
        assertEquals(1, account.getAsJsonObject("boosts").getAsJsonArray("active").size());
    }

    /** Taps the data warning's "Buy a boost", then the boost with this price: returns the purchase dialog. */
    private static Activity chooseBoost(MainActivity home, String price) throws Exception {
        find(home.getWindow().getDecorView(), "Buy a boost").performClick();
        settle();
        Activity boosts = Host.follow(home);
        settle();
        View row = find(boosts.getWindow().getDecorView(), price);
        while (row.getId() != R.id.boost_dialog_list_item_container) row = (View) row.getParent();
        row.performClick();
        settle();
        // The boost list closes once a row is chosen, and the purchase dialog is the activity it
        // started.
        assertTrue(boosts.isFinishing());
        Activity confirm = Host.follow(boosts);
        settle();
        return confirm;
    }

    private static JsonObject account() throws Exception {
        // The account's toString is its JSON text, parsed here with the test's Gson.
        return JsonParser.parseString(BackendServer.class.getMethod("account").invoke(null).toString()).getAsJsonObject();
    }

    private static void settle() {
        // Three rounds, so work posted by delayed tasks also gets its turn.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Host.idle();
        }
    }

    private static View find(View view, String text) {
        // Visibility is checked only on the TextView itself, so the search still descends into
        // hidden groups.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
