package com.alsabex.selfcare.v2.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.login.LoginRegistrationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Host;
import start.HostRunner;

/** The start: a new user is routed to the intro pages, a signed-in one to home. */
@RunWith(HostRunner.class)
public class LaunchActivityTest {

    /** Launches the start screen and goes through the consent pages: returns the screen it then opens. */
    private static Intent start() throws Exception {
        Activity launch = Host.launch(new Intent(Intent.ACTION_MAIN)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        Host.acceptConsents((FragmentActivity) launch);
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void newUserSeesTheIntroPages() throws Exception {
        Activity next = Host.launch(start());
        assertEquals("com.alsabex.selfcare.ui.activity.SplashAnimationActivity", next.getClass().getName());
        assertTrue(Host.texts(next).contains("Your plan, your way"));
        assertTrue(Host.texts(next).contains("Log in"));
    }

    @Test
    public void signedInUserGoesHome() throws Exception {
        Host.signIn();
        assertEquals("com.alsabex.selfcare.dashboard.telco.view.IntlDashBoardActivity", start().getComponent().getClassName());
        assertTrue(BackendServer.calls().toString(), BackendServer.calls().stream()
                .anyMatch(c -> c.contains("layout/bills/info 200")));
    }

    /**
     * The ways in from the start, by touch, on a phone of 360 by 740 dp: the consent, the intro and its
     * dialog, the log-in and its code page; then, signed in, home with its tutorial and survey, the pages
     * that its toolbar opens, and the bills. Each tap reaches its page, and on each page no control or text
     * is 0 px, off the screen or under another control.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachWayInFitsAPhoneAndTakesTouches() throws Exception {
        Activity launch = Host.launch(new Intent(Intent.ACTION_MAIN)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        Host.assertUsable(launch);
        Host.acceptConsents((FragmentActivity) launch);
        Activity intro = Host.launch(shadowOf(launch).getNextStartedActivity());
        Host.assertUsable(intro);
        Host.tap(intro, "OK");
        Host.tap(intro, "Log in");
        Activity login = Host.follow(intro);
        assertEquals(LoginRegistrationActivity.class, login.getClass());
        Host.assertUsable(login);
        ((EditText) login.findViewById(R.id.etEmail)).setText("sari.wijaya@example.com");
        Host.tap(login, "Continue");
        assertTrue(Host.texts(login).contains("Enter the 6-digit code we sent to"));
        Host.assertUsable(login);

        Host.signIn();
        Activity home = Host.launch(start());
        Host.assertUsable(home);
        Host.tap(home, "Skip");
        Host.tap(home, "Not now");
        Host.assertUsable(home);
        int[] toolbar = {R.id.toolbar_help_item, R.id.toolbar_notification_item, R.id.toolbar_profile_item};
        String[] pages = {"How can we help?", "Notifications", "Personal details"};
        for (int i = 0; i < toolbar.length; i++) {
            Host.tap(home.findViewById(toolbar[i]));
            assertTrue(pages[i], Host.texts(home).contains(pages[i]));
            Host.assertUsable(home);
            home.onBackPressed();
            Host.settle();
        }
        Host.tap(home, "View bills");
        assertTrue(Host.texts(home).contains("1 bill to pay, first due 20 Dec 2026"));
        Host.assertUsable(home);
    }
}
