/*
 * Drives the help and support screens of MainActivity: each test signs in, opens a deep link, then
 * reaches fragments by their tags and taps views found by their visible text. After every tap or
 * submit, settle runs the main looper so that posted and delayed work has finished before
 * assertions read the screen. Results are checked on screen and also in BackendServer's state,
 * read through its static account method by reflection or through its calls log. Dialogs are
 * searched in their own window, because their views are not part of the activity's tree.
 */
package com.alsabex.selfcare.help;

import static start.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.speedtest.model.SpeedTestResult;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import start.Host;
import start.HostRunner;

/** Help and support, reached from home through the app's deep links, on the back end's replacement. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HelpJobTest {

    /** The signed-in user's home, with the app tutorial that opens over it dismissed. */
    private static MainActivity home() throws Exception {
        // Signs in before launching, so MainActivity opens as the signed-in user's home.
        Host.signIn();
        MainActivity home = (MainActivity) Host.launch(new Intent()
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The tutorial is a DialogFragment tagged "OnboardingFragment". It is null when it was not
        // shown, and dismissing it keeps it from covering home's views.
        DialogFragment tutorial = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OnboardingFragment");
        if (tutorial != null) tutorial.dismiss();
        // Lets the dismiss transaction finish before the test touches home.
        Host.idle();
        return home;
    }

    /** Runs the looper, then the delayed work (deep-link routing, the form's 1 s debounce). */
    private static void settle() {
        // The first idle runs queued work. Advancing the clock 2 s then covers the 1 s debounce,
        // and the last idle runs whatever those delayed tasks posted.
        Host.idle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Host.idle();
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the given string
     * exactly. An invisible or gone view is skipped together with its whole subtree, so hidden
     * copies of the same text never match. Returns null when nothing matches.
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

    /** Taps the row or button that shows the text (the nearest view with a click listener). */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("nothing shows " + text, view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }


    private static View screen(MainActivity home, String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        // Fails unless the tagged fragment exists and its view has been created, so a screen that
        // never opened reports its tag.
        assertTrue(tag + " is not open", fragment != null && fragment.getView() != null);
        return fragment.getView();
    }

    private static View dialog(MainActivity home) {
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SphereDialogFragment");
        assertTrue("no dialog", dialog != null && dialog.getDialog() != null);
        // Returns the decor view of the dialog's window; the dialog's views live there, not in the
        // activity's tree.
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static void fill(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String account() throws Exception {
        // Calls BackendServer's static account method by reflection. The tests then search the
        // text of its result for JSON fragments.
        return String.valueOf(BackendServer.class.getDeclaredMethod("account").invoke(null));
    }

    @Test
    public void ticketSentByEmailFormShowsInTheTicketList() throws Exception {
        MainActivity home = home();
        home.openDeepLink("selfcare://help", null, null);
        // Deep-link routing is delayed, so the help screen only exists after settling.
        settle();
        View help = screen(home, "IntlHelpFragment");
        List<String> topics = texts(help);
        // The "1 ticket, 0 open" summary shows the account's existing ticket before anything is
        // sent.
        assertTrue(topics.toString(), topics.containsAll(List.of("FAQ", "Live chat", "E-mail us", "Speed test",
                "Network diagnosis", "My tickets", "1 ticket, 0 open", "Contact us")));

        tap(help, "E-mail us");
        View form = screen(home, "SendEmailTicketFragment");
        // The form comes pre-filled with the signed-in user's name, e-mail and phone; only the
        // date of birth, subject and description are typed.
        assertTrue(texts(form).toString(), texts(form).containsAll(List.of("Sari", "sari.wijaya@example.com", "+6281234567890")));
        fill(form, R.id.date_of_birth, "1994-03-18");
        fill(form, R.id.subject, "Charge I don't know on my bill");
        fill(form, R.id.description, "December's bill has a 15.000 charge I did not make.");
        form.findViewById(R.id.button).performClick();
        settle();
        assertTrue(texts(dialog(home)).contains(home.getString(R.string.email_ticket_success_msg)));
        // The new ticket is stored with its subject, description and an open status, in that key
        // order.
        assertTrue(account().contains("\"subject\":\"Charge I don't know on my bill\",\"description\":\"December's bill has a 15.000 charge I did not make.\",\"status\":\"open\""));

        tap(dialog(home), home.getString(R.string.got_it));
        // Tapping the dialog's button also removes the form's fragment.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("SendEmailTicketFragment") == null);
        tap(screen(home, "IntlHelpFragment"), "My tickets");
        List<String> tickets = texts(screen(home, "ZendeskTicketFrag"));
        // The new ticket is listed first, above the account's existing ticket.
        assertEquals(tickets.toString(), "Charge I don't know on my bill", tickets.get(0));
        assertTrue(tickets.contains("Roaming data in Singapore"));
    }

    @Test
    public void aTicketOpensWithItsRepliesAndNoError() throws Exception {
        MainActivity home = home();
        home.openDeepLink("selfcare://help", null, null);
        settle();
        tap(screen(home, "IntlHelpFragment"), "My tickets");
        tap(screen(home, "ZendeskTicketFrag"), "Roaming data in Singapore");
        List<String> chat = texts(screen(home, "ZendeskTicketChatHistoryFragment"));
        assertTrue(chat.toString(), chat.toString().contains("Roaming is now switched on for your number."));
        // The page's own error dialog (home's survey may show over it).
        android.app.Dialog error = ((com.alsabex.selfcare.ui.fragment.BaseFragment) home.getSupportFragmentManager()
                .findFragmentByTag("ZendeskTicketChatHistoryFragment")).errorDialog;
        // The error dialog is null if the page never created one; either null or not showing
        // passes.
        assertTrue("an error dialog shows", error == null || !error.isShowing());
    }

    /** The form's checks: an emptied field shows the code's error and keeps Submit off; a wrong date of birth is refused. */
    @Test
    public void ticketFormRefusesEmptyFieldsAndAWrongDateOfBirth() throws Exception {
        MainActivity home = home();
        home.openDeepLink("selfcare://send-email-form", null, null);
        settle();
        View form = screen(home, "SendEmailTicketFragment");
        fill(form, R.id.date_of_birth, "1990-01-01");
        fill(form, R.id.subject, "Roaming");
        fill(form, R.id.description, "x");
        // Typing and then clearing makes the field change from filled to empty, which triggers the
        // blank-field check.
        fill(form, R.id.description, "");
        assertEquals(View.VISIBLE, form.findViewById(R.id.error_txt_description).getVisibility());
        assertTrue(texts(form).contains(home.getString(R.string.cannot_be_blank)));
        // Submit stays disabled while any field is empty.
        assertFalse(form.findViewById(R.id.button).isEnabled());

        fill(form, R.id.description, "Roaming did not connect.");
        assertTrue(form.findViewById(R.id.button).isEnabled());
        form.findViewById(R.id.button).performClick();
        settle();
        // 1990-01-01 differs from the 1994-03-18 that the first test submits successfully. The
        // form therefore shows the e-mail error dialog and the date-of-birth error, and no ticket
        // is stored.
        assertTrue(texts(dialog(home)).contains(home.getString(R.string.email_error_msg)));
        assertTrue(texts(form).contains(home.getString(R.string.Incorrect_dob)));
        assertFalse(account().contains("Roaming did not connect."));
    }

    /** FAQ: the help centre's categories, sections and the articles labelled for the user's type. */
    @Test
    public void faqBrowsesTheHelpCentre() throws Exception {
        MainActivity home = home();
        home.openDeepLink("selfcare://help-faq", null, null);
        settle();
        // The FAQ screen is not looked up by tag, so texts are read from the whole activity.
        assertTrue(Host.texts(home).toString(), Host.texts(home).containsAll(List.of("Bills and payments", "Network and data")));
        tap(home.getWindow().getDecorView(), "Network and data");
        tap(home.getWindow().getDecorView(), "Slow or no data");
        List<String> articles = Host.texts(home);
        assertTrue(articles.toString(), articles.containsAll(List.of("Why is my data slow?", "How do I use data abroad?")));
        // The bill article belongs to another category, so it must not appear under this section.
        assertFalse(articles.contains("How do I pay my bill?"));
    }

    /** The help categories' search asks the help centre: the articles holding every word are listed, and one opens. */
    @Test
    public void searchFindsTheHelpCentresArticles() throws Exception {
        MainActivity home = home();
        home.openDeepLink("selfcare://categories-page", null, null);
        settle();
        // The search button on the categories page opens the fragment that holds the support
        // search bar.
        screen(home, "CategoriesFragmentV2").findViewById(R.id.search).performClick();
        settle();
        ((EditText) screen(home, "CancelTerminationFragment").findViewById(R.id.support_search_bar)).setText("data slow");
        // Waits 400 ms of real time, which the looper clock advanced by settle does not account
        // for, before letting the search run.
        Thread.sleep(400);
        settle();
        List<String> found = texts(screen(home, "CancelTerminationFragment"));
        assertTrue(found.toString(), found.contains("Why is my data slow?"));
        assertFalse(found.toString(), found.contains("How do I use data abroad?"));
        tap(screen(home, "CancelTerminationFragment"), "Why is my data slow?");
        android.webkit.WebView body = screen(home, "ArticleHtmlFragment").findViewById(R.id.article_body_webview);
        // The article's HTML is loaded into the WebView with loadDataWithBaseURL, and the shadow
        // keeps the last data it was given.
        assertTrue(org.robolectric.Shadows.shadowOf(body).getLastLoadDataWithBaseURL().data.contains(
                "Run the speed test and the network diagnosis from Help."));
    }

    /** Diagnosis, then its manual steps, then the report, which goes out as an e-mail of what was found. */
    @Test
    public void diagnosisReportGoesOutByEmail() throws Exception {
        MainActivity home = home();
        home.openDeepLink("selfcare://help-data-issue-reporting", null, null);
        settle();
        // Robolectric denies permissions unless they are granted, so location is granted before
        // starting the diagnosis.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(screen(home, "RalreTorFragment"), home.getString(R.string.network_diagnosis_start));
        assertTrue(texts(screen(home, "RalreTorFragment")).contains(home.getString(R.string.network_diagnosis_internet_connectivity_description_success)));
        // The data left, as home's plan card gives it (30 GB less the 12.5 GB used).
        assertTrue(texts(screen(home, "RalreTorFragment")).toString(),
                texts(screen(home, "RalreTorFragment")).contains(home.getString(R.string.network_diagnosis_data_balance_description, "17.5 GB")));
        // Clicking the completion title moves on to the manual diagnosis steps.
        screen(home, "RalreTorFragment").findViewById(R.id.completion_title).performClick();
        settle();
        tap(screen(home, "ManualDiagnosisFragment"), home.getString(R.string.manual_diagnosis_report));
        tap(screen(home, "ReportDiagnosisFragment"), home.getString(R.string.report_diagnosis_send_report));
        // The report starts a chooser; the e-mail intent itself is carried in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), email.getStringExtra(Intent.EXTRA_TEXT).contains("Internet connection: Yes"));
        // The trailing newline checks that the value ends exactly at 17.5 GB.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), email.getStringExtra(Intent.EXTRA_TEXT).contains("Remaining data: 17.5 GB\n"));
    }

    @Test
    public void speedTestMeasuresADownloadFromTheServer() throws Exception {
        MainActivity home = home();
        home.openDeepLink("selfcare://help-diagnostics", null, null);
        settle();
        View test = screen(home, "SpeedTestFragment");
        TextView speed = test.findViewById(R.id.download);
        // Run test: the download is read for 8 s while the gauge turns, then its last turn completes
        // the test. (The host's animation frames run ahead of its clock and play an endless turn only
        // twice: here they follow the clock, which stands still while the download is read.)
        ShadowChoreographer.setPaused(true);
        // Clicked directly instead of through tap, because tap's settle would advance the clock
        // while the download is being read.
        find(test, home.getString(R.string.speed_test_run_test)).performClick();
        // Waits up to 60 s of real time, one second at a time, running the main looper without
        // moving its clock, until a download speed appears.
        for (int i = 0; i < 60 && speed.getText().length() == 0; i++) {
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper();
        }
        settle();
        float shown = Float.parseFloat(speed.getText().toString());
        assertTrue("no speed shown", shown > 0f);
        // Completed: the speed in Mbps and the line of its range.
        String range = home.getResources().getStringArray(SpeedTestResult.Companion.forSpeed(shown).getArrayResId())[0];
        assertTrue(texts(test).toString(), texts(test).containsAll(List.of("Mbps", range)));
        // The calls log must hold the 10MB download request answered with 200.
        assertTrue(BackendServer.calls().contains("GET 10MB 200"));
    }
}
