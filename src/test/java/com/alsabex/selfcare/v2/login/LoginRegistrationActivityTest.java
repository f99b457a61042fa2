/*
 * Runs the phone-number login from a cold start: LaunchActivity, the consents and the intro, then
 * the number screen, the six-digit code and home. The @Before method switches the login to the
 * phone screen and grants the phone-state permission for every test. The helpers chain: intro()
 * leads into loginScreen(), requestCode() types the number and returns the newest message from
 * BackendServer, and code() pulls the digits out of that message. The stored session key is then
 * checked against LoginRoutes.sessionUser, and the account type against the credentials prefs.
 */
package com.alsabex.selfcare.v2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import backend.LoginRoutes;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.splash.LaunchActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.Host;
import start.HostRunner;

/**
 * Log in with a phone number: the intro's "get started", the number, the one-time code that the
 * replacement sends to the phone, then home with the session stored.
 */
@RunWith(HostRunner.class)
public class LoginRegistrationActivityTest {
    /** The home activity that the start, the login and the deep links open. */
    private static final String HOME = "com.alsabex.selfcare.dashboard.telco.view.IntlDashBoardActivity";

    /**
     * commit() writes the flag at once, before any activity reads the prefs.
     */
    @Before
    public void phoneLogin() {
        // The tester's Feature Flags setting "Enable login with Email" (login_email) off: the
        // login opens on the phone number screen instead of the e-mail one.
        RuntimeEnvironment.getApplication().getSharedPreferences("basic_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("basic_prefs_login_email", false).commit();
        // The permission is granted before any activity starts, so no test meets a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The start as a new user meets it: the intro. */
    private static Activity intro() throws Exception {
        Activity launch = Host.launch(new Intent(Intent.ACTION_MAIN)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        // The consents have to be accepted before the launch moves on to its next activity, which
        // follow then returns.
        Host.acceptConsents((FragmentActivity) launch);
        return Host.follow(launch);
    }

    /** The intro, then "get started" on its last page. */
    private static FragmentActivity loginScreen() throws Exception {
        Activity intro = intro();
        List<View> buttons = new ArrayList<>();
        // Several views can carry this id, one per intro page, so all of them are collected and
        // the last in depth-first order is tapped.
        find(intro.getWindow().getDecorView(), R.id.get_started_layout_button, buttons);
        buttons.get(buttons.size() - 1).performClick();
        // Host.idle lets the click finish starting the next activity before follow looks for it.
        Host.idle();
        return (FragmentActivity) Host.follow(intro);
    }

    /**
     * Depth-first search that also tests the root view and keeps every match in tree order.
     */
    private static void find(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** Types the number and taps Continue: the code screen opens and the replacement sends the code. */
    private static String requestCode(FragmentActivity login, String number) {
        ((EditText) login.findViewById(R.id.etNumber)).setText(number);
        login.findViewById(R.id.btnContinue).performClick();
        Host.idle();
        // The message list only grows, so the last entry is the code for this request.
        List<String> messages = BackendServer.messages();
        return messages.get(messages.size() - 1);
    }

    private static String code(String message) {
        // Keeps only the six digits that follow ": " and come before a space. For example, "To +62
        // 81234567890: 123456 ..." gives "123456". If the text doesn't match, the whole message
        // comes back unchanged.
        return message.replaceAll(".*: ([0-9]{6}) .*", "$1");
    }

    /**
     * Returns "" when no session is stored, which the wrong-code test relies on.
     */
    private static String sessionKey() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("credentials", Context.MODE_PRIVATE)
                .getString("session_key", "");
    }

    @Test
    public void phoneNumberAndItsCodeOpenHomeWithTheSessionStored() throws Exception {
        FragmentActivity login = loginScreen();
        assertEquals(LoginRegistrationActivity.class, login.getClass());
        assertTrue(Host.texts(login).contains("Enter your mobile number to log in or sign up."));

        // The number is typed with spaces and a leading 0, and the message is addressed to "+62
        // 81234567890", so the number is normalised before sending.
        String message = requestCode(login, "0812 3456 7890");
        assertTrue(message, message.startsWith("To +62 81234567890: "));
        assertTrue(Host.texts(login).contains("Enter the 6-digit code we sent to"));

        ((EditText) login.findViewById(R.id.etOtp)).setText(code(message));
        Host.idle();
        Activity home = Host.follow(login);
        assertEquals(HOME, home.getClass().getName());
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Base Plan 25GB"));
        assertTrue(login.isFinishing());
        // The replacement holds the session for the customer, and the app sends it with every call.
        assertEquals("ext-100231", LoginRoutes.sessionUser(sessionKey()));

        // A second start goes straight to home.
        Activity again = Host.launch(new Intent(Intent.ACTION_MAIN)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        Host.acceptConsents((FragmentActivity) again);
        assertEquals(HOME,
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theIntrosLogInOpensTheLoginAndTheCodeOpensHome() throws Exception {
        Activity intro = intro();
        Host.click(intro.getWindow().getDecorView(), "Log in");
        FragmentActivity login = (FragmentActivity) Host.follow(intro);
        assertEquals(LoginRegistrationActivity.class, login.getClass());
        // The same number typed without the leading 0 is accepted too.
        String code = code(requestCode(login, "81234567890"));
        ((EditText) login.findViewById(R.id.etOtp)).setText(code);
        Host.idle();
        assertEquals(HOME, Host.follow(login).getClass().getName());
    }

    @Test
    public void aWrongCodeShowsTheReplacementsErrorAndSignsNobodyIn() throws Exception {
        FragmentActivity login = loginScreen();
        String right = code(requestCode(login, "81234567890"));
        ((EditText) login.findViewById(R.id.etOtp)).setText(right.equals("000000") ? "111111" : "000000");
        Host.idle();

        DialogFragment error = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("SphereDialogFragment");
        List<View> messages = new ArrayList<>();
        // The error text lives in the dialog's own window, not in the activity's view tree.
        find(error.getDialog().getWindow().getDecorView(), R.id.tvMessage, messages);
        assertEquals("The code you entered is not right. Check the message and try again.",
                ((TextView) messages.get(0)).getText().toString());
        assertEquals("", sessionKey());
        // follow returns null because no next activity was started.
        assertNull(Host.follow(login));
    }

    @Test
    public void anInvalidNumberKeepsContinueDisabled() throws Exception {
        FragmentActivity login = loginScreen();
        EditText number = login.findViewById(R.id.etNumber);
        View next = login.findViewById(R.id.btnContinue);
        // A five-digit number leaves Continue disabled, and typing alone makes no login/action
        // call.
        number.setText("12345");
        assertFalse(next.isEnabled());
        number.setText("81234567890");
        assertTrue(next.isEnabled());
        assertTrue(BackendServer.calls().stream().noneMatch(c -> c.contains("login/action")));
    }

    @Test
    public void aNewNumberRegistersWithItsCode() throws Exception {
        FragmentActivity login = loginScreen();
        String message = requestCode(login, "81298765432");
        ((EditText) login.findViewById(R.id.etOtp)).setText(code(message));
        Host.idle();

        Activity home = Host.follow(login);
        assertEquals(HOME, home.getClass().getName());
        // The new user has no plan: home shows none of the account customer's.
        assertFalse(Host.texts(home).toString(), Host.texts(home).contains("Base Plan 25GB"));
        // A number with no account is registered, with the call logged as "62::" plus the number
        // with a leading 0 and status 200.
        assertTrue(BackendServer.calls().toString(), BackendServer.calls().stream()
                .anyMatch(c -> c.contains("users/register/62::081298765432 200")));
        assertEquals("ext-new-1", LoginRoutes.sessionUser(sessionKey()));
        assertEquals("NonCircles", RuntimeEnvironment.getApplication()
                .getSharedPreferences("credentials", Context.MODE_PRIVATE).getString("user_type", ""));
    }
}
