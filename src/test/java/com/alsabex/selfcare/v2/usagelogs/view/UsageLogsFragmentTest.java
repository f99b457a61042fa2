/*
 * Runs one end-to-end path through the app: it rewrites the backend's account data so the
 * account's two SMS fall in the current month, stores a session key so the app starts signed in,
 * launches home, opens the plan usage sheet and follows its button to the usage logs form. It then
 * picks SMS and a period in the Material date picker, submits, and checks the confirmation dialog,
 * the e-mail the backend recorded and the request kept in the account state. Two helpers, settle
 * and click, wait out delayed navigation and tap views by their text.
 */
package com.alsabex.selfcare.v2.usagelogs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.texts;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.Host;
import start.HostRunner;

/** Usage: from home's plan card to the usage sheet, then a usage-log request for a period. */
@RunWith(HostRunner.class)
public class UsageLogsFragmentTest {

    @Test
    public void planUsageFromHomeThenUsageLogsForAPeriod() throws Exception {
        // The calendar opens on this month and allows no day after today: the account's two SMS are
        // sent at the first minute of the 1st of this month (the account's day, UTC+7) and today, and the
        // period picked is the 1st of this month to today.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // A temporary copy is edited so that the default data file stays as it is for other tests.
        File data = File.createTempFile("account", ".json");
        data.deleteOnExit();
        // String.replace leaves the text unchanged when the literal is absent, so the two-record
        // count asserted below depends on these exact timestamps being in the default data.
        Files.writeString(data.toPath(), Files.readString(Path.of(BackendServer.DEFAULT_DATA))
                .replace("2026-12-07T10:20", today.withDayOfMonth(1) + "T00:00").replace("2026-12-11", today.toString()));
        // From here the backend serves the edited copy instead of the default data.
        BackendServer.load(data.getPath());
        // The form shows a two-digit day ("dd"), unlike day() below, which the backend's messages
        // use.
        String first = today.withDayOfMonth(1).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
        String last = today.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
        // commit() writes synchronously, so the session is stored before MainActivity launches and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("credentials", Context.MODE_PRIVATE).edit()
                .putString("session_key", backend.LoginRoutes.session("ext-100231")).commit();
        MainActivity home = (MainActivity) Host.launch(new Intent().setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The onboarding tutorial may or may not be shown; when present it is dismissed so it does
        // not cover the plan card.
        Fragment tutorial = home.getSupportFragmentManager().findFragmentByTag("OnboardingFragment");
        if (tutorial != null) ((DialogFragment) tutorial).dismiss();
        Host.idle();

        // The plan card's info opens the usage sheet (deep link plan-usage): used and left per kind.
        home.findViewById(R.id.bpdc_info).performClick();
        // A plain idle would not run the deep link's delayed navigation, so the looper is
        // advanced.
        settle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PlanUsageBottomSheetFragment");
        // A bottom sheet dialog has its own window, so its texts are read from the dialog's decor
        // view rather than from home's.
        List<String> shown = texts(sheet.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Base Plan 25GB", "Data", "17.5 GB left", "12.5 GB used of 30 GB",
                "Calls", "215 min left", "85 min used of 300 min", "SMS", "288 SMS left", "12 SMS used of 300 SMS")));

        // Its button (deep link usage-logs) closes the sheet and opens the usage logs form.
        click(sheet.getDialog().getWindow().getDecorView(), "Request usage logs");
        settle();
        // The sheet's button must also remove the sheet, not only open the form.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("PlanUsageBottomSheetFragment"));
        View form = home.getSupportFragmentManager().findFragmentByTag("UsageLogsFragment").getView();
        View submit = form.findViewById(R.id.button_main);
        // The submit starts disabled and is asserted enabled only once the type and period below
        // are set.
        assertFalse(submit.isEnabled());

        // SMS, and the period picked in the calendar.
        ((Spinner) form.findViewById(R.id.usage_type)).setSelection(1);
        form.findViewById(R.id.usage_period_change).performClick();
        Host.idle();
        // The date picker is a dialog fragment found by its tag, and its views live in its own
        // window.
        View picker = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DatePicker")).getDialog().getWindow().getDecorView();
        GridView month = picker.findViewById(com.google.android.material.R.id.month_grid);
        // Day 1 is tapped first, then today, so the range runs from the 1st of this month to
        // today.
        for (String day : new String[] {"1", String.valueOf(today.getDayOfMonth())}) {
            for (int i = 0; i < month.getChildCount(); i++) {
                // Cells are matched by exact text, so "1" does not also hit 11 or 21.
                if (((TextView) month.getChildAt(i)).getText().toString().equals(day)) {
                    // getChildAt counts only visible children, while performItemClick takes an
                    // adapter position, hence the offset by the first visible position.
                    month.performItemClick(month.getChildAt(i), month.getFirstVisiblePosition() + i, 0);
                }
            }
        }
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        Host.idle();
        assertEquals(first, ((TextView) form.findViewById(R.id.usage_period_start)).getText().toString());
        assertEquals(last, ((TextView) form.findViewById(R.id.usage_period_end)).getText().toString());
        assertTrue(submit.isEnabled());

        submit.performClick();
        Host.idle();
        Fragment logs = home.getSupportFragmentManager().findFragmentByTag("UsageLogsFragment");
        // The confirmation lives in the logs fragment's child fragment manager, not the
        // activity's.
        DialogFragment confirmation = (DialogFragment) logs.getChildFragmentManager().findFragmentByTag("UsageLogsDialog");
        // The dialog's texts must be exactly these four, in this order: type, start, end, e-mail
        // address.
        assertEquals(List.of("SMS", first, last, "sari.wijaya@example.com"),
                texts(confirmation.getDialog().getWindow().getDecorView()));
        assertEquals(View.GONE, form.findViewById(R.id.progress_bar).getVisibility());
        // The two records are the two SMS moved into this month by the rewritten data.
        assertTrue(BackendServer.messages().toString(), BackendServer.messages().get(0).startsWith(
                "E-mail to sari.wijaya@example.com: sms usage logs " + day(today.withDayOfMonth(1)) + " to " + day(today) + ", 2 record(s)"));
        // The account state (read across the sandbox's class loader as text) keeps the request.
        String state = String.valueOf(BackendServer.class.getMethod("account").invoke(null));
        // Only the first stored request's type and start date are checked, matched as raw JSON
        // text.
        assertTrue(state, state.contains("\"usage_log_requests\":[{\"usage_type\":\"sms\",\"start_date\":\"" + day(today.withDayOfMonth(1)) + "\""));
    }

    /**
     * Formats with no leading zero on the day and an English month name, as the backend's messages
     * and stored state use.
     */
    private static String day(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH));
    }

    /** Lets the deep links' delayed navigation (200 ms) run. */
    private static void settle() {
        Host.idle();
        // 500 ms is more than the 200 ms navigation delay; the second idle runs the work that the
        // delayed step posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Host.idle();
    }

    /**
     * Searches depth first and clicks every TextView whose text matches exactly; returning from a
     * match does not stop the search in sibling branches, so repeated labels are each clicked.
     */
    private static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
