/*
 * Drives the signed-in app under Robolectric from home's toolbar into the profile, settings,
 * personal details, security, billing address and log-out screens. It checks both what each screen
 * shows and what the backend's account holds afterwards. Every test starts with openProfile and
 * then moves by visible text: page gathers the texts of the fragment with a tag, and tap finds a
 * text and clicks its nearest clickable ancestor, idling the host after each step. Results are
 * read back through account and option, which parse the backend's account JSON, and through
 * BackendServer.calls, the log of requests the backend answered.
 */
package com.alsabex.selfcare.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.splash.LaunchActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.Host;
import start.HostRunner;

/** Profile and settings: reached from the profile picture on home's toolbar, each screen saving to the account. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class IntlProfileFragmentTest {

    /** Signs the account's customer in, starts the app and opens the profile with the picture on home's toolbar. */
    private static MainActivity openProfile() throws Exception {
        // Sign-in, launch, consents and follow run in this order, and the activity that follow
        // returns is cast to MainActivity, so the steps before it are expected to end on home.
        Host.signIn();
        Activity launch = Host.launch(new Intent(Intent.ACTION_MAIN)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        Host.acceptConsents((FragmentActivity) launch);
        MainActivity home = (MainActivity) Host.follow(launch);
        // On a first start the onboarding tutorial may be open as a dialog; it is dismissed only
        // when the tag lookup finds it, so a null result just skips this step.
        DialogFragment tutorial = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OnboardingFragment");
        if (tutorial != null) tutorial.dismiss();
        // Idling lets the dismissal and other pending main-thread work finish before the toolbar
        // picture is read.
        Host.idle();
        View picture = home.findViewById(R.id.toolbar_profile_item);
        // isShown also requires every ancestor to be visible, so a hidden toolbar fails here
        // rather than at the click.
        assertTrue(picture.isShown());
        picture.performClick();
        Host.idle();
        // The profile page is registered under this tag, which page and tap then use to reach it.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("IntlProfileFragment"));
        return home;
    }

    /** The texts of the page on top, with that tag. */
    private static java.util.List<String> page(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the assertion message, so a missing page names itself in the failure.
        assertNotNull(tag, fragment);
        java.util.List<String> out = new java.util.ArrayList<>();
        // requireView throws if the fragment has no view yet, so the page must already be created.
        collect(fragment.requireView(), out);
        return out;
    }

    /**
     * Depth-first walk in child order: a view that is GONE or INVISIBLE cuts off its whole
     * subtree, and each visible TextView with non-empty text adds one entry. Buttons and EditTexts
     * are TextViews too, so they count. The list's order follows the layout tree, which the
     * subList check on the last three rows relies on.
     */
    private static void collect(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Returns the first visible TextView, in depth-first order, whose whole text equals text;
     * contentEquals compares the CharSequence itself, so styled text still matches, but a partial
     * match does not. Hidden subtrees are skipped as in collect, and no match gives null.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row (the nearest clickable view) that shows this text on the page with this tag. */
    private static void tap(FragmentActivity activity, String tag, String text) {
        // When the text is missing, the failure message lists the page's texts so that it shows
        // what was there instead.
        View view = find(activity.getSupportFragmentManager().findFragmentByTag(tag).requireView(), text);
        assertNotNull(text + " in " + page(activity, tag), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // A label often has no listener of its own, so the loop above climbs the parents until one
        // has a listener, and the click goes to that whole row.
        view.performClick();
        // Idling lets the click's fragment transaction run, so that the next page can be looked up
        // by its tag.
        Host.idle();
    }

    /** The replacement's account state now (a copy: its Gson lives outside the sandbox). */
    private static JsonObject account() {
        try {
            // account is a static method with no arguments, hence invoke(null); its toString JSON
            // text is parsed again with the test's own Gson classes.
            return com.google.gson.JsonParser.parseString(BackendServer.class.getMethod("account").invoke(null).toString()).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            // A missing or failing account method fails the test instead of being declared as an
            // exception.
            throw new AssertionError(e);
        }
    }

    private static JsonElement option(String id) {
        // Scans settings_options for the entry whose option_id equals id and returns its value;
        // the first match wins, and an id that is absent gives null.
        for (JsonElement e : account().getAsJsonArray("settings_options")) {
            if (id.equals(e.getAsJsonObject().get("option_id").getAsString())) return e.getAsJsonObject().get("value");
        }
        return null;
    }

    /** The personal details screen, opened from the settings page. */
    private static Fragment openPersonalDetails(MainActivity home) {
        // Personal details is a row of the settings page, so Settings has to be opened from the
        // profile first.
        tap(home, "IntlProfileFragment", "Settings");
        tap(home, "IntlSettingsFragment", "Personal details");
        return home.getSupportFragmentManager().findFragmentByTag("ProfileEditFragment");
    }

    private static void save(Fragment edit) {
        // Saving is a toolbar menu action rather than a button: performIdentifierAction runs the
        // item with id logo_text as if it were tapped, and idling lets the save requests and the
        // closing of the page finish.
        Toolbar toolbar = edit.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.logo_text, 0);
        Host.idle();
    }

    /**
     * One session walks the profile, settings, a preference row and personal details, so each step
     * sees the account as the step before it left it.
     */
    @Test
    public void fromHomeTheSettingsShowTheAccountAndSaveItsChanges() throws Exception {
        MainActivity home = openProfile();
        // The profile's sections from the replacement (details, insurance, billing address…), then the local rows.
        java.util.List<String> profile = page(home, "IntlProfileFragment");
        assertTrue(profile.toString(), profile.containsAll(java.util.List.of("Sari Wijaya", "81234567890", "sari.wijaya@example.com",
                "Billing address", "12 Jalan Melati, \n#03-3A,\nJakarta 12930")));
        // The local rows come after the account's sections, so they are the last three texts
        // collected.
        assertEquals(profile.toString(), java.util.List.of("Settings", "App tutorial", "Log out"), profile.subList(profile.size() - 3, profile.size()));

        // The settings page: the account's details and preferences, from the replacement.
        tap(home, "IntlProfileFragment", "Settings");
        java.util.List<String> settings = page(home, "IntlSettingsFragment");
        assertTrue(settings.toString(), settings.contains("Sari Wijaya, sari.wijaya@example.com"));
        // Here the address is shown on one line and its floor reads 3 rather than the profile's
        // 03.
        assertTrue(settings.toString(), settings.contains("12 Jalan Melati, #3-3A, Jakarta 12930"));
        // A row reads On before the tap below; after it, Off is expected.
        assertTrue(settings.toString(), settings.contains("On"));

        // A preference row switches its option in the account, and the page shows the new state.
        tap(home, "IntlSettingsFragment", "Usage alerts");
        // The tap writes the option to the account at once, so usage_alerts is now false.
        assertFalse(option("usage_alerts").getAsBoolean());
        assertTrue(page(home, "IntlSettingsFragment").toString(), page(home, "IntlSettingsFragment").contains("Off"));

        // Personal details: the account's name, e-mail and nickname; a new e-mail and nickname are saved.
        tap(home, "IntlSettingsFragment", "Personal details");
        Fragment edit = home.getSupportFragmentManager().findFragmentByTag("ProfileEditFragment");
        java.util.List<String> details = page(home, "ProfileEditFragment");
        assertTrue(details.toString(), details.contains("Sari Wijaya"));
        assertTrue(details.toString(), details.contains("sari.wijaya@example.com"));
        ((EditText) edit.requireView().findViewById(R.id.email_input_text)).setText("sari.w@example.org");
        ((EditText) edit.requireView().findViewById(R.id.nick_name_input)).setText("Sar");
        // Both fields are changed before a single save, which must therefore write both the e-mail
        // and the nickname.
        save(edit);
        assertEquals("sari.w@example.org", account().getAsJsonObject("customer").get("email").getAsString());
        assertEquals("Sar", account().getAsJsonObject("profile").get("nickname").getAsString());
        // After a successful save the edit page is removed, unlike the refused saves in the test
        // on invalid input.
        assertFalse(edit.isAdded());
    }

    @Test
    public void theInsuranceRowOfTheProfileOpensTheDeviceInsuranceProduct() throws Exception {
        MainActivity home = openProfile();
        java.util.List<String> profile = page(home, "IntlProfileFragment");
        assertTrue(profile.toString(), profile.containsAll(java.util.List.of("Insurance", "Aman Device Protect: Screen and body cover")));

        // The partner row's action opens the partner's product page (2043), its cover from the replacement.
        View row = home.getSupportFragmentManager().findFragmentByTag("IntlProfileFragment").requireView()
                .findViewById(R.id.insurance_partner_list);
        // The row's action button is clicked by its id, not reached by text.
        row.findViewById(R.id.list_item_insurance_device_action_btn).performClick();
        // idleFor moves the main looper's clock two seconds ahead and runs what was posted within
        // that time, then Host.idle settles what remains.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Host.idle();
        // Host.texts reads the whole activity, because the product page is not looked up by a tag.
        java.util.List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("Aman Device Protect",
                "Accidental damage\nLiquid damage\nTheft with police report", "Join for 25000", "Valid for 12 months")));
    }

    /**
     * Each bad input must be refused by a dialog on the screen: the account keeps its values, no
     * save request is sent and the edit page stays open.
     */
    @Test
    public void anInvalidEmailOrAnEmptyNicknameIsRefusedOnTheScreen() throws Exception {
        MainActivity home = openProfile();
        Fragment edit = openPersonalDetails(home);
        EditText email = edit.requireView().findViewById(R.id.email_input_text);
        EditText nickname = edit.requireView().findViewById(R.id.nick_name_input);

        email.setText("sari.wijaya@");
        save(edit);
        // dialog() also dismisses the dialog, so the next save's dialog becomes the latest one.
        assertTrue(dialog().contains("Invalid e-mail"));

        email.setText("sari.wijaya@example.com");
        // A nickname of spaces only must be refused the same way as an empty one.
        nickname.setText("  ");
        save(edit);
        assertTrue(dialog().contains("Nickname needed"));

        assertEquals("sari.wijaya@example.com", account().getAsJsonObject("customer").get("email").getAsString());
        assertEquals("Sari", account().getAsJsonObject("profile").get("nickname").getAsString());
        // The call log shows the refusal happened before any request went out, not as an error
        // from the backend.
        assertTrue(BackendServer.calls().stream().noneMatch(c -> c.contains("profile/email/set") || c.contains("profile/details/set")));
        assertTrue(edit.isAdded());
    }

    /** The texts of the dialog on top, which is then closed. */
    private static java.util.List<String> dialog() {
        // ShadowDialog remembers the last dialog shown; it must still be showing.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        java.util.List<String> out = new java.util.ArrayList<>();
        // The texts are collected before dismiss, so each call reads and then closes the dialog it
        // reports.
        collect(dialog.getWindow().getDecorView(), out);
        dialog.dismiss();
        return out;
    }

    /** The switch of the security screen's row with this title. */
    private static android.widget.CompoundButton securitySwitch(Fragment security, String title) {
        // Starts from the title's TextView and climbs to the first ancestor whose subtree holds a
        // switch_setting view, which counts as the row; its switch is then returned.
        View row = find(security.requireView(), title);
        while (row.findViewById(R.id.switch_setting) == null) row = (View) row.getParent();
        return row.findViewById(R.id.switch_setting);
    }

    /** The validation screen that the last change started. */
    private static Activity validation() throws Exception {
        // The change started the validation screen with an Intent: the shadow application hands
        // back the next started intent, and Host.launch turns it into a running activity. Each
        // call takes one started intent.
        return Host.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void enterDateOfBirth(Activity dob, int year, int month, int day) {
        ((android.widget.DatePicker) dob.findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        dob.findViewById(R.id.done_button).performClick();
        Host.idle();
    }

    private static void enterPasscode(Activity passcode, String digits) {
        com.alsabex.selfcare.ui.widget.PasscodeInputView input = passcode.findViewById(R.id.passcode_input_view);
        // Each character goes into its own box in order, e.g. "12" puts 1 into box 0 and 2 into
        // box 1.
        for (int i = 0; i < digits.length(); i++) input.getEditTextItems().get(i).setText(digits.substring(i, i + 1));
        Host.idle();
    }

    @Test
    public void aPasscodeIsSetWithTheDateOfBirthAndThenAskedForChanges() throws Exception {
        MainActivity home = openProfile();
        tap(home, "IntlProfileFragment", "Settings");
        tap(home, "IntlSettingsFragment", "Security");
        Fragment security = home.getSupportFragmentManager().findFragmentByTag(
                com.alsabex.selfcare.ui.fragment.SecuritySettingsFragment.TAG12);
        // Home synced the account's settings: changes are confirmed with the date of birth.
        assertTrue(securitySwitch(security, "Date of birth").isChecked());

        // Turning the passcode on waits for the date of birth: a wrong one is refused.
        securitySwitch(security, "Passcode").performClick();
        // The passcode does not switch on yet: first a validation screen asking for the date of
        // birth is started.
        Host.idle();
        Activity dob = validation();
        // The class is compared by its name, so the dialog's class need not be imported here.
        assertEquals("com.alsabex.selfcare.ui.dialog.UserDOBValidateDialog", dob.getClass().getName());
        enterDateOfBirth(dob, 1990, 4, 21);
        assertTrue(dialog().contains("Not confirmed"));
        // A refused date leaves the verification type at dob and keeps the screen open for another
        // try.
        assertEquals("dob", option("security_verification_type").getAsString());
        assertFalse(dob.isFinishing());
        // The account's date of birth: changes are now confirmed with the passcode, there and here.
        enterDateOfBirth(dob, 1990, 4, 12);
        // Once the right date is entered, the screen closes and the verification type becomes
        // passcode.
        assertTrue(dob.isFinishing());
        assertEquals("passcode", option("security_verification_type").getAsString());
        assertTrue(securitySwitch(security, "Passcode").isChecked());

        // The next change asks for the passcode (the ID's digits between its first and last letter).
        long sent = BackendServer.calls().stream().filter(c -> c.contains("settings/option/set")).count();
        securitySwitch(security, "E-mail").performClick();
        Host.idle();
        Activity passcode = validation();
        assertEquals("com.alsabex.selfcare.ui.dialog.UserPasscodeValidateDialog", passcode.getClass().getName());
        assertTrue(Host.texts(passcode).toString(), Host.texts(passcode).containsAll(java.util.Arrays.asList("3", "7")));
        enterPasscode(passcode, "1204999");
        // A wrong passcode leaves both the screen and the option as they were.
        assertTrue(Host.texts(passcode).toString(), Host.texts(passcode).contains("That passcode is not right."));
        assertFalse(option("security_email_update_enabled").getAsBoolean());
        enterPasscode(passcode, "1204900");
        assertTrue(passcode.isFinishing());
        assertTrue(option("security_email_update_enabled").getAsBoolean());
        assertTrue(securitySwitch(security, "E-mail").isChecked());
        // sent counts every option write so far, while this count takes only those answered 200;
        // they differ by one when the earlier writes all succeeded and the e-mail change added one
        // more.
        assertEquals(sent + 1, BackendServer.calls().stream().filter(c -> c.contains("settings/option/set 200")).count());
    }

    @Test
    public void theBillingAddressNeedsAPostcodeAndAStreetAndIsSaved() throws Exception {
        MainActivity home = openProfile();
        tap(home, "IntlProfileFragment", "Settings");
        tap(home, "IntlSettingsFragment", "Billing address");
        // The form view is looked up once and reused for both submits, so the page must stay the
        // same fragment throughout.
        View form = home.getSupportFragmentManager().findFragmentByTag("SubmitFragment").requireView();
        // The form starts from the account's address; the user changes it and empties the postcode.
        assertTrue(page(home, "SubmitFragment").toString(), page(home, "SubmitFragment").containsAll(java.util.List.of("12", "Jalan Melati", "3", "3A", "12930")));
        ((EditText) form.findViewById(R.id.input_postcode)).setText("");
        ((EditText) form.findViewById(R.id.input_block)).setText("7");
        ((EditText) form.findViewById(R.id.input_street)).setText("Jalan Kenanga");
        // An empty postcode stops the submit on the screen: no billing request goes out and the
        // postcode field gets the focus.
        form.findViewById(R.id.submit_button).performClick();
        Host.idle();
        assertTrue(BackendServer.calls().stream().noneMatch(c -> c.contains("address/billing/set")));
        assertTrue(form.findViewById(R.id.input_postcode).hasFocus());

        ((EditText) form.findViewById(R.id.input_postcode)).setText("10110");
        form.findViewById(R.id.submit_button).performClick();
        Host.idle();
        // The saved address keeps the block, street and postcode from the form in its own field
        // names.
        JsonObject address = account().getAsJsonObject("profile").getAsJsonObject("billing_address");
        assertEquals("Jalan Kenanga", address.get("street_building_name").getAsString());
        assertEquals("10110", address.get("zip_code").getAsString());
        assertEquals("7", address.get("hse_blk_tower").getAsString());
        // After the save the form page stays open and shows a confirmation instead of closing.
        assertTrue(page(home, "SubmitFragment").toString(), page(home, "SubmitFragment").contains("Your billing address has been updated."));
    }

    @Test
    public void logOutEndsTheSessionAndGoesBackToTheStart() throws Exception {
        MainActivity home = openProfile();
        // Mode 0 is MODE_PRIVATE; the stored session_key is the value the backend maps to a user.
        String session = RuntimeEnvironment.getApplication().getSharedPreferences("credentials", 0).getString("session_key", null);
        assertNotNull(backend.LoginRoutes.sessionUser(session));
        tap(home, "IntlProfileFragment", "Log out");
        Host.idle();
        assertTrue(BackendServer.calls().toString(), BackendServer.calls().stream().anyMatch(c -> c.contains("users/logout 200")));
        // After log-out the same key maps to no user, so the session ended on the backend and not
        // only in the app.
        assertEquals(null, backend.LoginRoutes.sessionUser(session));
        // Host.follow returns the activity that home started when it logged out.
        Activity intro = Host.follow(home);
        assertEquals("com.alsabex.selfcare.ui.activity.SplashAnimationActivity", intro.getClass().getName());
        assertTrue(Host.texts(intro).toString(), Host.texts(intro).contains("Log in"));
    }
}
