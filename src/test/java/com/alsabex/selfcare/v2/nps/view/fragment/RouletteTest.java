package com.alsabex.selfcare.v2.nps.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/** Roulette: a quest whose reward is a spin opens the wheel from the badges page; the spin claims the allocated prize. */
@RunWith(HostRunner.class)
public class RouletteTest {

    @Test
    public void spinningClaimsTheAllocatedPrizeAndShowsIt() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://rewards-beta", null, null);
        settle();
        Fragment badges = home.getSupportFragmentManager().findFragmentByTag("BadgesFragment");
        // Two friends joined: the two-friends quest is reached, its reward a spin.
        RecyclerView list = badges.requireView().findViewById(R.id.rvData);
        list.scrollToPosition(2);
        settle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertTrue(Host.find(row.itemView, "Two friends") != null && Host.find(row.itemView, "Spin to win") != null);
        row.itemView.findViewById(R.id.llClaim).performClick();
        settle();

        Fragment roulette = home.getSupportFragmentManager().findFragmentByTag("RouletteFragment");
        assertTrue(roulette != null && roulette.isAdded());
        Button spin = roulette.requireView().findViewById(R.id.btnPrimary);
        assertEquals(home.getString(R.string.btn_spin), spin.getText().toString());
        assertFalse(referrals().contains("\"challenge_id\":\"ch-two-friends\""));

        // The spin claims the prize that the replacement allocated; the screen shows it.
        spin.performClick();
        settle();
        assertTrue(referrals(), referrals().contains("{\"challenge_id\":\"ch-two-friends\",\"benefit_id\":\"bn-data-2gb\""));
        assertEquals("2GB bonus data", ((TextView) roulette.requireView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Valid for 14 days.", ((TextView) roulette.requireView().findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(home.getString(R.string.btn_awesome), spin.getText().toString());

        // Awesome closes the wheel (no second claim); the badges page shows the prize claimed.
        spin.performClick();
        settle();
        assertFalse(roulette.isAdded());
        assertEquals(1, referrals().split("\"challenge_id\":\"ch-two-friends\"", -1).length - 1);
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("2GB bonus data claimed"));
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    /** The account's referrals in the replacement (the claims among them), as JSON text. */
    static String referrals() throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        return account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "referrals").toString();
    }
}
