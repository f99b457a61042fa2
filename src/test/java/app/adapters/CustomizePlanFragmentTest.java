/*
 * Drives the customise page the way a user reaches it (sign-in, launch, consents, main screen,
 * then a deep link), moves the data bar, confirms in a dialog and checks both the screen texts and
 * the account the backend keeps. Every test opens the page through openCustomize, and settle runs
 * after each action so posted and background work finishes before anything is asserted. account
 * and state read the backend's account through reflection. eachTypeOnOfferGetsItsOwnCard edits the
 * offer catalogue before opening the page, because the page reads the offers while it loads.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import com.alsabex.api.model.account.AddonType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.customization.CustomizePlanItem;
import com.alsabex.selfcare.ui.customization.CustomizeSeekBar;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.splash.LaunchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.Host;
import start.HostRunner;

/** The customise page (link "customize", page 1003): the plan with its extras, changed and confirmed. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CustomizePlanFragmentTest {

    static MainActivity openCustomize() throws Exception {
        // Sign-in comes before launch and consents come before Host.follow, so that following the
        // launch screen yields the main screen the cast expects.
        Host.signIn();
        Activity launch = Host.launch(new Intent(Intent.ACTION_MAIN)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        Host.acceptConsents((FragmentActivity) launch);
        MainActivity home = (MainActivity) Host.follow(launch);
        // The onboarding dialog is dismissed only when the tag lookup finds it; when no dialog is
        // shown the lookup is null and nothing happens.
        DialogFragment tutorial = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OnboardingFragment");
        if (tutorial != null) tutorial.dismiss();
        home.processDeeplink("selfcare://customize", null, null);
        settle();
        return home;
    }

    @Test
    public void moreDataChosenAndConfirmedIsAddedToThePlan() throws Exception {
        MainActivity home = openCustomize();
        // Plan Rp 150000 with its 5 GB extra (Rp 25000): 25 + 5 GB.
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Rp 175000.00"));
        assertTrue(Host.texts(home).contains("30.0 GB"));

        // The data bar (no extra, 5 GB, 10 GB) is moved to 10 GB: the card shows it and confirm appears.
        moveData(home, 2);
        // 25 GB plan plus the 10 GB extra gives 35.0 GB; confirm shows because the chosen extra
        // now differs from the saved one.
        assertTrue(Host.texts(home).contains("35.0 GB"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.confirm_layout).getVisibility());

        Activity confirm = confirm(home);
        // The dialog's total is the plan with the 10 GB extra: 195000 - 150000 means that extra
        // costs Rp 45000.
        assertTrue(Host.texts(confirm).toString(), Host.texts(confirm).contains("Rp 195000.00"));
        confirm.findViewById(R.id.common_action_layout).findViewById(R.id.dialog_button).performClick();
        settle();

        assertTrue(confirm.isFinishing());
        // The active list holds only the 10 GB extra, so the new choice replaced the 5 GB extra
        // rather than being added beside it.
        assertEquals("[\"extra-data-10\"]", account().getAsJsonObject("addons").get("active").toString());
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Rp 195000.00"));
        // With the plan saved, home matches the account again and the confirm bar is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.confirm_layout).getVisibility());
    }

    @Test
    public void theDataBarMovedToNoExtraDropsTheExtra() throws Exception {
        MainActivity home = openCustomize();
        // Step 0 is the "no extra" end of the bar.
        moveData(home, 0);
        confirm(home).findViewById(R.id.common_action_layout).findViewById(R.id.dialog_button).performClick();
        settle();
        // An empty active list means confirming with no extra removed the 5 GB extra from the
        // account.
        assertEquals("[]", account().getAsJsonObject("addons").get("active").toString());
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Rp 150000.00"));
    }

    /** Moves the data bar (no extra, 5 GB, 10 GB) to this step, as a user drags and lets go of it. */
    static void moveData(MainActivity home, int step) {
        // The first CustomizeSeekBar found in the depth-first walk is taken as the data bar.
        SeekBar data = (SeekBar) views(home.getWindow().getDecorView(), CustomizeSeekBar.class).get(0);
        assertTrue(data.isEnabled());
        // Multiplying before dividing keeps the integer steps exact: with a max of 100, step 1
        // gives 50 and step 2 gives 100.
        data.setProgress(step * data.getMax() / 2);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener
        // itself to act out letting go of the bar.
        shadowOf(data).getOnSeekBarChangeListener().onStopTrackingTouch(data);
        settle();
    }

    /** Taps confirm: returns the confirmation dialog that opens. */
    static Activity confirm(MainActivity home) throws Exception {
        home.findViewById(R.id.plan_confirm_button).performClick();
        settle();
        // The dialog is the activity started from home, reached through Host.follow.
        Activity confirm = Host.follow(home);
        settle();
        return confirm;
    }

    @Test
    public void eachTypeOnOfferGetsItsOwnCard() throws Exception {
        // Only data extras on offer: the page has the data card alone.
        Object catalogue = state("addons", "catalogue");
        JsonArray offers = JsonParser.parseString(catalogue.toString()).getAsJsonArray();
        // Walking from the end means that removing index i never shifts the entries still to be
        // checked.
        for (int i = offers.size() - 1; i >= 0; i--) {
            String type = offers.get(i).getAsJsonObject().get("type").getAsString();
            // The parsed copy is only read for types; the removal goes to the live catalogue, with
            // remove(int) looked up on its own class.
            if (!"data".equals(type)) catalogue.getClass().getMethod("remove", int.class).invoke(catalogue, i);
        }
        MainActivity home = openCustomize();
        CustomizePlanFragment page = (CustomizePlanFragment) home.getSupportFragmentManager().findFragmentByTag("CustomizePlanFragment");
        List<AddonType> cards = new ArrayList<>();
        for (Object item : page.cardContainer.adapter.items2) cards.add(((CustomizePlanItem) item).addonType);
        assertEquals(List.of(AddonType.data), cards);
    }

    static JsonObject account() throws Exception {
        // Parsing the account's text gives a separate JsonObject, so the assertions read a
        // snapshot of the state.
        return JsonParser.parseString(BackendServer.class.getMethod("account").invoke(null).toString()).getAsJsonObject();
    }

    /** A part of the replacement's account state (its Gson, outside the sandbox): object then array. */
    static Object state(String key, String array) throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        Object part = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, key);
        return part.getClass().getMethod("getAsJsonArray", String.class).invoke(part, array);
    }

    static void settle() {
        // Each of the three rounds advances the main looper by 2 seconds and idles Host, so work
        // posted during one round runs in the next.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Host.idle();
        }
    }

    /**
     * Pre-order, depth-first walk that includes the starting view itself, so matches come back in
     * layout order.
     */
    static List<View> views(View view, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }
}
