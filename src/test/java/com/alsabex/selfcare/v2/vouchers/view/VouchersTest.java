package com.alsabex.selfcare.v2.vouchers.view;

import static start.Host.open;
import static start.Host.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import backend.BackendServer;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/** Vouchers: home's link opens the list that the replacement builds from the account; one opens with its details and is marked used there. */
@RunWith(HostRunner.class)
public class VouchersTest {

    @Test
    public void vouchersListAndOneIsMarkedUsed() throws Exception {
        MainActivity home = openHome();
        open(home, "selfcare://vouchers-list");
        List<String> texts = Host.texts(home);
        // One voucher still to use, one used, one expired.
        assertTrue(texts.toString(), texts.containsAll(List.of("Kopi Kenangan", "Valid until 31 Jan 2030", "Not used yet",
                "GrabFood", "Used on 5 Nov 2026", "CGV Cinemas", "Expired")));

        open(home, "selfcare://voucher-detail?promo_id=vch-kopi-20");
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("20% off any drink at Kopi Kenangan outlets, once."));
        Host.find(home.getWindow().getDecorView(), "Mark as used").performClick();
        settle();
        DialogFragment confirm = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SphereDialogFragment");
        View dialog = confirm.getDialog().getWindow().getDecorView();
        assertNotNull(Host.find(dialog, "Mark this voucher as used? This cannot be undone."));
        Host.find(dialog, "Confirm").performClick();
        settle();

        // The replacement holds the voucher used today; the detail drops its button and the list shows it used.
        assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), usedOn("vch-kopi-20"));
        assertFalse(Host.texts(home).toString(), Host.texts(home).contains("Mark as used"));
        // Back on the list, a pull to refresh loads it again.
        home.onBackPressed();
        settle();
        ((VouchersFragment) home.getSupportFragmentManager().findFragmentByTag("VouchersFragment")).onRefresh();
        settle();
        String today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH));
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Used on " + today));
        assertFalse(texts.toString(), texts.contains("Not used yet"));
    }




    /** The day a voucher was used, as the replacement holds it (its Gson, outside the sandbox). */
    private static String usedOn(String id) throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        Object rewards = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "rewards");
        Object vouchers = rewards.getClass().getMethod("getAsJsonArray", String.class).invoke(rewards, "vouchers");
        for (Object v : (Iterable<?>) vouchers) {
            String text = v.toString();
            if (text.contains("\"id\":\"" + id + "\"")) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"used_on\":\"([^\"]+)\"").matcher(text);
                return m.find() ? m.group(1) : null;
            }
        }
        return null;
    }
}
