/*
 * Drives the passport from end to end. A deep link opens the passport, and its primary button
 * leads to the activation page. Activating stores the passport in the replacement's wallet with
 * today's UTC start date, and going back shows it active with an end date 30 days on. Settle
 * follows each step, so the main looper's delayed work has run before the screen is read.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.os.Looper;
import android.widget.TextView;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/**
 * Identity: the "sphere-passport" link opens the account's passport, which is activated from its
 * activation page on the day chosen (today unless another is picked).
 */
@RunWith(HostRunner.class)
public class PassportTest {

    @Test
    public void thePassportIsActivatedFromToday() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://sphere-passport", null, null);
        settle();
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Covers Singapore, Malaysia, Thailand"));
        TextView primary = home.findViewById(R.id.btnPassportPrimary);
        assertEquals(home.getString(R.string.btn_sph_passport_activate_now), primary.getText().toString());

        primary.performClick();
        settle();
        assertEquals("Singapore, Malaysia, Thailand", ((TextView) home.findViewById(R.id.tvRoam)).getText().toString());
        home.findViewById(R.id.bActivate).performClick();
        settle();
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Your passport is activated"));
        JsonObject passport = WalletTest.wallet().getAsJsonObject("passport");
        assertEquals("activated", passport.get("status").getAsString());
        // Only the date part of the stored start is compared: its first 10 characters, the
        // yyyy-MM-dd prefix, against today's date in UTC.
        assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), passport.get("start_date").getAsString().substring(0, 10));

        // Back on the passport, it is active: its days left and its end date show.
        home.onBackPressed();
        // Two rounds, each idling the main looper for 2 seconds, run before the active passport is
        // read.
        settle();
        settle();
        // The end date is the start plus 30 days in the device's zone, shown as day and full
        // month. A start at midnight UTC on 1 March, read in UTC, gives 31 March.
        String expires = "Expires on " + java.time.Instant.parse(passport.get("start_date").getAsString()).plus(Duration.ofDays(30))
                .atZone(java.time.ZoneId.systemDefault()).format(java.time.format.DateTimeFormatter.ofPattern("d MMMM", java.util.Locale.ENGLISH));
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains(expires));
        assertTrue(texts.toString(), texts.contains("30 days left"));
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }
}
