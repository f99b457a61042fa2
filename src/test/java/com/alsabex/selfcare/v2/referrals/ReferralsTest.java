package com.alsabex.selfcare.v2.referrals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import start.Host;
import start.HostRunner;

/** Referrals: home's referral link opens the page that the replacement builds from the account; the code is edited there. */
@RunWith(HostRunner.class)
public class ReferralsTest {

    @Test
    public void referralPageShowsTheAccountAndEditingTheCodeSavesIt() throws Exception {
        // The app starts anew (the deep-link router is kept in a static field, with the settings it was made with).
        com.alsabex.selfcare.ui.deeplink.DeeplinkManager.instance = null;
        // The referral screens open only for a customer whose referrals are on: the account's profile says so.
        MainActivity home = openHome();
        ReferralsFragment page = openReferrals(home);
        List<String> texts = pageTexts(page);
        assertTrue(texts.toString(), texts.contains("Each friend who joins with your code earns you Rp25.000 in credit."));
        assertTrue(texts.toString(), texts.contains("2 joined, 1 invited"));
        assertTrue(texts.toString(), texts.contains("You earned Rp50.000"));
        assertTrue(texts.toString(), texts.contains("You are #3 of 4"));
        assertTrue(texts.toString(), texts.contains("SARI25"));

        // Sharing the code through the phone's share sheet ("More"): the text names the link once.
        Host.click(codeRow(page, "SARI25"), "Share code");
        Host.click(page.requireView(), "More");
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals("Join me on the network with my code SARI25: https://example.com/r/SARI25",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The pencil beside the code opens the edit screen with the code in it.
        codeRow(page, "SARI25").findViewById(R.id.enable_referral_edit).performClick();
        settle();
        Fragment edit = home.getSupportFragmentManager().findFragmentByTag("ReferralCodeEditFragment");
        assertTrue(edit != null && edit.isAdded());
        EditText input = edit.requireView().findViewById(R.id.referral_code_input_text);
        assertEquals("SARI25", input.getText().toString());

        // A code another customer holds is refused with the server's message.
        save(edit, "budi10");
        assertEquals("BUDI10 is already taken. Try another code.", dialogMessage());
        assertEquals("SARI25", referralCode());

        // A free code is saved; the edit screen closes and the page shows the new code.
        save(edit, "sarikita");
        assertEquals("SARIKITA", referralCode());
        assertFalse(edit.isAdded());
        assertTrue(pageTexts(page).toString(), pageTexts(page).contains("SARIKITA"));

        // A malformed code is refused with the server's message.
        codeRow(page, "SARIKITA").findViewById(R.id.enable_referral_edit).performClick();
        settle();
        edit = home.getSupportFragmentManager().findFragmentByTag("ReferralCodeEditFragment");
        save(edit, "ab");
        assertEquals("A referral code has 4 to 10 letters or digits.", dialogMessage());
        assertEquals("SARIKITA", referralCode());
        home.onBackPressed();
        settle();

        // The friends row leads to the friends referred, the leaderboard row to the ranking: each list shows all its rows.
        clickRow(page, "Friends referred");
        List<String> friends = Host.texts(home);
        assertTrue(friends.toString(), friends.containsAll(java.util.Arrays.asList("2 friends joined", "Budi Santoso", "Joined 2 Nov 2026", "Dewi Lestari", "Rudi Hartono")));
        home.onBackPressed();
        settle();
        clickRow(page, "Leaderboard");
        List<String> ranking = Host.texts(home);
        assertTrue(ranking.toString(), ranking.containsAll(java.util.Arrays.asList("You are #3", "Top referrers", "Rina Kusuma", "5 friends joined", "Maya Putri")));
    }

    @Test
    public void badgesListTheQuestsAndClaimingOneChangesIt() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://rewards-beta", null, null);
        settle();
        Fragment badges = home.getSupportFragmentManager().findFragmentByTag("BadgesFragment");
        assertTrue(badges != null && badges.isAdded());
        // Two friends joined: the first-friend quest is reached, the three-friends one is on its way.
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "Referral quests", "Your first friend", "1 of 1", "1GB bonus data", "Three friends", "2 of 3", "5GB bonus data")));

        // Claiming the reached quest's reward: the replacement records it and the "Yay" dialog tells of it.
        RecyclerView list = badges.requireView().findViewById(R.id.rvData);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llClaim).performClick();
        settle();
        assertTrue(BackendServer.calls().toString(), claims().contains("ch-first-friend"));
        androidx.fragment.app.DialogFragment yay = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("SphereDialogFragment");
        View dialog = yay.getDialog().getWindow().getDecorView();
        assertNotNull(Host.find(dialog, home.getString(R.string.title_yay)));
        Host.find(dialog, home.getString(R.string.btn_awesome)).performClick();
        settle();

        // The page loads again and shows the reward claimed.
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("1GB bonus data claimed"));
    }

    @Test
    public void promotionBannerInvitesWithTheCodeAndLeadsToTheReferrals() throws Exception {
        com.alsabex.selfcare.ui.deeplink.DeeplinkManager.instance = null;
        MainActivity home = openHome();
        home.processDeeplink("selfcare://promotion-banner", null, null);
        settle();
        androidx.fragment.app.DialogFragment banner = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("PromotionalBannerDialogFrag");
        View dialog = banner.getDialog().getWindow().getDecorView();
        List<String> texts = Host.texts(dialog);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Share your code SARI25",
                "Each friend who joins earns you Rp25.000 in credit.", "2 friends joined with your code so far.", "Maybe later")));
        Host.find(dialog, "Invite friends").performClick();
        settle();
        assertFalse(banner.isAdded());
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("ReferralsFragment");
        assertTrue(page != null && page.isAdded());
    }

    /** Taps the page's row that shows this text. */
    static void clickRow(ReferralsFragment page, String text) {
        RecyclerView list = page.referralsList;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            View view = Host.find(list.findViewHolderForAdapterPosition(i).itemView, text);
            if (view == null) continue;
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            settle();
            return;
        }
        throw new AssertionError("no row " + text);
    }

    static ReferralsFragment openReferrals(MainActivity home) {
        home.processDeeplink("selfcare://referral", null, null);
        settle();
        ReferralsFragment page = (ReferralsFragment) home.getSupportFragmentManager().findFragmentByTag("ReferralsFragment");
        assertTrue(page != null && page.isAdded());
        return page;
    }

    /** The row that shows the referral code (the page's last), with this code. */
    static View codeRow(ReferralsFragment page, String code) {
        RecyclerView list = page.referralsList;
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        settle();
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        assertNotNull(Host.find(row, code));
        return row;
    }

    /** The page's rows, each scrolled into view in turn. */
    static List<String> pageTexts(ReferralsFragment page) {
        RecyclerView list = page.referralsList;
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) collect(row.itemView, out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    static void save(Fragment edit, String code) {
        EditText input = edit.requireView().findViewById(R.id.referral_code_input_text);
        input.setText(code);
        Toolbar toolbar = edit.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.logo_text, 0);
        settle();
    }

    /** The message of the dialog shown last (closed after reading). */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        String text = message.getText().toString();
        dialog.dismiss();
        settle();
        return text;
    }

    /** Lets the delayed work run too (the deep-link router waits before it opens a page). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    /** The account's claimed challenges in the replacement, as JSON text. */
    static String claims() throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        Object referrals = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "referrals");
        return referrals.getClass().getMethod("get", String.class).invoke(referrals, "claims").toString();
    }

    /** The account's referral code in the replacement (its Gson, outside the sandbox). */
    static String referralCode() throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        Object referrals = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "referrals");
        Object code = referrals.getClass().getMethod("get", String.class).invoke(referrals, "code");
        return (String) code.getClass().getMethod("getAsString").invoke(code);
    }
}
