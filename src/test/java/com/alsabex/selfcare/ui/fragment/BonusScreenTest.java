package com.alsabex.selfcare.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.Host.settle;
import static start.Host.openHome;

import android.app.Activity;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.velrivel.view.PollProgressView;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/** Bonuses: the bonus link opens the bonus screen built from the account; claiming a bonus makes it active there. */
@RunWith(HostRunner.class)
public class BonusScreenTest {

    @Test
    public void bonusesComeFromTheAccountAndAClaimedOneBecomesActive() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://bonus", null, null);
        settle();
        List<String> texts = Host.texts(home);
        // Two bonuses to claim (5 GB and 2 GB) and nothing active yet.
        String claim5 = home.getString(R.string.added_data_label, gb(5));
        assertTrue(texts.toString(), texts.contains(claim5));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.added_data_label, gb(2))));
        assertTrue(texts.toString(), texts.contains(gb(0)));
        // Each shows the day it expires (31 Dec 2030), not the day it came.
        assertEquals(texts.toString(), 2, texts.stream().filter("Expires 31 Dec"::equals).count());
        // The referral banner: since the first friend joined, the referral bonuses' data.
        assertTrue(texts.toString(), texts.containsAll(List.of(home.getString(R.string.bonus_banner_cardview_label1, "Nov 2026"),
                home.getString(R.string.bonus_banner_cardview_label2, app.animation.UsageFormatter.formatUnit(3.0,
                        com.alsabex.api.model.account.UnitType.gigabyte)))));

        // Claiming the 5 GB bonus: its confirmation, then the replacement moves it to the claimed ones.
        Host.find(home.getWindow().getDecorView(), claim5).performClick();
        settle();
        Activity confirm = Host.follow(home);
        assertTrue(Host.texts(confirm).toString(), Host.texts(confirm).contains("Add this bonus to your plan now. It expires on 31 Dec."));
        Host.find(confirm.getWindow().getDecorView(), home.getString(R.string.birthday_bonus_dialog_confirm)).performClick();
        settle();
        String bonuses = bonuses();
        assertFalse(bonuses, bonuses.substring(0, bonuses.indexOf("\"history\"")).contains("bonus-bday-2026"));
        assertTrue(bonuses, bonuses.substring(bonuses.indexOf("\"history\"")).contains("bonus-bday-2026"));
        texts = Host.texts(home);
        assertFalse(texts.toString(), texts.contains(claim5));
        assertTrue(texts.toString(), texts.contains(gb(5)));

        // The active bonus card opens the active bonuses: the claimed one, and the past one.
        home.findViewById(R.id.bonus_cardview_layout_root).performClick();
        settle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("ActiveBonusesFrag"));
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Birthday bonus 5 GB"));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.bonus_history_list_expiry, "31/12/2030")));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.bonus_history_list_expiry, "21/10/2026")));
    }

    @Test
    public void theGoldenCircleLinkOpensTheSpecialBonusPageAndItsButtonOffersTheMembership() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://goldencircle", null, null);
        settle();
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Members get more from every add-on and perks each month."));
        assertTrue(texts.toString(), texts.contains("Double birthday bonus"));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.golden_circle_purchase_button, "Rp120000" + home.getString(R.string.per_year))));

        home.findViewById(R.id.circles_first_fragment_purchase).performClick();
        settle();
        List<String> confirm = Host.texts(Host.follow(home));
        assertTrue(confirm.toString(), confirm.contains(home.getString(R.string.golden_circle_payment_title)));
        assertTrue(confirm.toString(), confirm.contains("Golden Circle membership"));
    }

    @Test
    public void theGoldenCirclePageIsSavedWithItsAddon() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://goldencircle", null, null);
        settle();
        kotlin.Triple<?, ?, ?> saved = app.animation.ObjectFileStore.loadObject(home, "golden_circle.txt");
        assertNotNull(saved);
        assertEquals("Golden Circle membership", ((com.alsabex.selfcare.repo.network.GoldenCircleDetailsGetResponse) saved.getFirst()).toGeneralAddonModel().getTitle());
    }

    @Test
    public void thePollGameShowsTheAccountsPollAndAVoteIsCounted() throws Exception {
        MainActivity home = openHome();
        Host.open(home, "selfcare://bonus?section=polling-game");
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("1 of 2", "What do you have for breakfast?", "Nasi uduk", "Bubur ayam", "25")));
        // The header's bar: two sections (the polls), one filled (the closed poll's vote).
        PollProgressView bar = home.findViewById(R.id.ppv);
        assertEquals(List.of(2, 1), List.of(bar.segmentCount, bar.filledSegmentCount));
        // The bar can be seen, and the marker, narrower than it, stands at the filled end.
        android.view.View marker = home.findViewById(R.id.ivMarker);
        assertTrue(bar.getHeight() + " " + marker.getWidth() + " " + bar.getWidth(), bar.getHeight() > 0 && marker.getWidth() < bar.getWidth());
        assertEquals(bar.getWidth() / 2f, marker.getTranslationX(), 0.5f);
        // Not yet complete: the completed label is not shown.
        android.widget.TextView completed = home.findViewById(R.id.tvCompleted);
        assertFalse(texts.toString(), completed.isShown());

        Host.click(home.getWindow().getDecorView(), "Bubur ayam");
        String polls = BackendServer.class.getMethod("account").invoke(null).toString();
        assertTrue(polls, polls.contains("\"text\":\"Bubur ayam\",\"color\":\"#1E88E5\",\"image\":\"https://example.com/polls/bubur.jpg\",\"votes\":8"));
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("26", "31%", "46%")));
        // The header at once: both polls voted, the bar full.
        assertTrue(texts.toString(), texts.contains("2 of 2"));
        assertEquals(List.of(2, 2), List.of(bar.segmentCount, bar.filledSegmentCount));
        // The marker's animation ends, then the completed label shows.
        settle();
        assertTrue(Host.texts(home).toString(), completed.isShown() && Host.texts(home).contains("Completed"));
        // The marker inside the bar's end: pulled back by half the bar's height.
        assertEquals(bar.getWidth() - bar.getHeight() / 2f, marker.getTranslationX(), 0.5f);
    }

    /** An amount of data as the app writes it. */
    private static String gb(long gb) {
        return app.animation.UsageFormatter.formatUnit(gb * 1024 * 1024, com.alsabex.api.model.account.UnitType.kilobyte);
    }

    /** The account's bonuses in the replacement, as JSON text (its Gson, outside the sandbox). */
    private static String bonuses() throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        Object rewards = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "rewards");
        return rewards.getClass().getMethod("getAsJsonObject", String.class).invoke(rewards, "bonuses").toString();
    }
}
