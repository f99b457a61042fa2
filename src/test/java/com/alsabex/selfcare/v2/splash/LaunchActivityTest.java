package com.alsabex.selfcare.v2.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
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
}
