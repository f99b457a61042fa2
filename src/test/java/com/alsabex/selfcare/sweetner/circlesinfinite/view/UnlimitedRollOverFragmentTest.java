/*
 * Checks the roll-over page opened by its deep link. Subscribing through the page's dialog turns
 * BackendServer's rollover flag on. Unsubscribing opens a deactivate screen that accepts feedback
 * of at least 10 characters before offering the bottom sheet that turns the flag off. Results are
 * read from the account JSON and from the calls log.
 */
package com.alsabex.selfcare.sweetner.circlesinfinite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.unlimiteddata.rollover.view.UnlimitedRollOverDeactiveFragment;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.splash.LaunchActivity;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.Host;
import start.HostRunner;

/** Roll-over (link "data-rollover", page 17005): turned on from its page, turned off with feedback (17006). */
@RunWith(HostRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class UnlimitedRollOverFragmentTest {

    @Test
    public void rollOverTurnsOnAndNeedsFeedbackToTurnOff() throws Exception {
        MainActivity home = Host.openHome();
        home.processDeeplink("selfcare://data-rollover", null, null);
        settle();
        List<String> texts = Host.texts(home);
        // Before subscribing, the page shows roll-over off with 0 GB.
        assertTrue(texts.toString(), texts.contains("Off") && texts.contains("0 GB") && texts.contains("Turn on roll-over"));

        UnlimitedRollOverFragment page = (UnlimitedRollOverFragment) home.getSupportFragmentManager().findFragmentByTag("UnlimitedRolloverFragment");
        // The page's views and dialog are read through its fields, not found by text.
        page.tvSubscribe.performClick();
        settle();
        tapCta(page.dialog);
        assertTrue(rolloverActive());
        texts = Host.texts(home);
        // After subscribing, the page switches to on with 4.5 GB and offers to turn roll-over off.
        assertTrue(texts.toString(), texts.contains("On") && texts.contains("4.5 GB") && texts.contains("Turn off roll-over"));

        page.unsubscribe.performClick();
        settle();
        UnlimitedRollOverDeactiveFragment off = (UnlimitedRollOverDeactiveFragment)
                home.getSupportFragmentManager().findFragmentByTag("unlimitedDataRollOverViewModel");
        EditText feedback = off.feedbackEditText;
        // Under 10 characters: the field asks for more, and nothing is sent.
        feedback.setText("Too dear");
        off.requireView().findViewById(R.id.tv_circles_infinite_deactivate).performClick();
        settle();
        assertNotNull(feedback.getError());
        // Too-short feedback sets an error on the field and creates no bottom sheet.
        assertEquals(null, off.getBottomSheetDialog());

        feedback.setText("I don't need it any more");
        off.requireView().findViewById(R.id.tv_circles_infinite_deactivate).performClick();
        settle();
        tapCta(off.getBottomSheetDialog());
        assertFalse(rolloverActive());
        // Exactly two set calls are logged: one turning roll-over on and one turning it off.
        assertEquals(2, BackendServer.calls().stream().filter(c -> c.contains("general/update/set 200")).count());
    }

    private static void tapCta(Dialog sheet) {
        // The sheet must already be showing before its button is pressed.
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.dialog_cta).performClick();
        settle();
    }

    private static boolean rolloverActive() throws Exception {
        // Reads rollover.active from the account JSON.
        return JsonParser.parseString(BackendServer.class.getMethod("account").invoke(null).toString())
                .getAsJsonObject().getAsJsonObject("rollover").get("active").getAsBoolean();
    }

    private static void settle() {
        // Three rounds of 2 s, so that work scheduled by one round's tasks, such as a response
        // followed by a screen update, also runs.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Host.idle();
        }
    }
}
