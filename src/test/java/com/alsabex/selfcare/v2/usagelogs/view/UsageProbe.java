package com.alsabex.selfcare.v2.usagelogs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.Host;
import start.HostRunner;

/** Usage: from home's plan card to the usage sheet, then a usage-log request for a period. */
@RunWith(HostRunner.class)
public class UsageProbe {

    @Test
    public void probe() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("credentials", Context.MODE_PRIVATE).edit()
                .putString("session_key", backend.LoginRoutes.session("ext-100231")).commit();
        MainActivity home = (MainActivity) Host.launch(new Intent().setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        Fragment tutorial = home.getSupportFragmentManager().findFragmentByTag("OnboardingFragment");
        if (tutorial != null) ((DialogFragment) tutorial).dismiss();
        Host.idle();

        System.out.println("RUN home: " + Host.texts(home));
        Host.screenshot(home, "/tmp/usage_1_home.png");
        // The plan card's info opens the usage sheet (deep link plan-usage): used and left per kind.
        home.findViewById(R.id.bpdc_info).performClick();
        settle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PlanUsageBottomSheetFragment");
        List<String> shown = texts(sheet.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Base Plan 25GB", "Data", "12.5 GB left", "12.5 GB used of 25 GB",
                "Calls", "215 min left", "85 min used of 300 min", "SMS", "288 SMS left", "12 SMS used of 300 SMS")));

        System.out.println("RUN sheet: " + shown);
        shot(sheet.getDialog().getWindow().getDecorView(), "/tmp/usage_2_sheet.png");
        // Its button (deep link usage-logs) closes the sheet and opens the usage logs form.
        click(sheet.getDialog().getWindow().getDecorView(), "Request usage logs");
        settle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("PlanUsageBottomSheetFragment"));
        View form = home.getSupportFragmentManager().findFragmentByTag("UsageLogsFragment").getView();
        View submit = form.findViewById(R.id.button_main);
        assertFalse(submit.isEnabled());

        // SMS, and the period 6 to 12 December picked in the calendar.
        ((Spinner) form.findViewById(R.id.usage_type)).setSelection(1);
        form.findViewById(R.id.usage_period_change).performClick();
        Host.idle();
        View picker = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DatePicker")).getDialog().getWindow().getDecorView();
        GridView month = picker.findViewById(com.google.android.material.R.id.month_grid);
        for (String day : new String[] {"6", "12"}) {
            for (int i = 0; i < month.getChildCount(); i++) {
                if (((TextView) month.getChildAt(i)).getText().toString().equals(day)) {
                    month.performItemClick(month.getChildAt(i), month.getFirstVisiblePosition() + i, 0);
                }
            }
        }
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        Host.idle();
        assertEquals("06 Dec 2026", ((TextView) form.findViewById(R.id.usage_period_start)).getText().toString());
        assertEquals("12 Dec 2026", ((TextView) form.findViewById(R.id.usage_period_end)).getText().toString());
        assertTrue(submit.isEnabled());
        System.out.println("RUN form: " + texts(form));
        Host.screenshot(home, "/tmp/usage_3_form.png");

        submit.performClick();
        Host.idle();
        Fragment logs = home.getSupportFragmentManager().findFragmentByTag("UsageLogsFragment");
        DialogFragment confirmation = (DialogFragment) logs.getChildFragmentManager().findFragmentByTag("UsageLogsDialog");
        assertEquals(List.of("SMS", "06 Dec 2026", "12 Dec 2026", "sari.wijaya@example.com"),
                texts(confirmation.getDialog().getWindow().getDecorView()));
        System.out.println("RUN confirmation: " + texts(confirmation.getDialog().getWindow().getDecorView()));
        shot(confirmation.getDialog().getWindow().getDecorView(), "/tmp/usage_4_confirmation.png");
        System.out.println("RUN messages: " + BackendServer.messages());
        assertEquals(View.GONE, form.findViewById(R.id.progress_bar).getVisibility());
        assertTrue(BackendServer.messages().toString(), BackendServer.messages().get(0).startsWith(
                "E-mail to sari.wijaya@example.com: sms usage logs 6 Dec 2026 to 12 Dec 2026, 2 record(s)"));
        // The account state (read across the sandbox's class loader as text) keeps the request.
        String state = String.valueOf(BackendServer.class.getMethod("account").invoke(null));
        assertTrue(state, state.contains("\"usage_log_requests\":[{\"usage_type\":\"sms\",\"start_date\":\"6 Dec 2026\""));
    }

    static void shot(View root, String path) throws Exception {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(path)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }

    /** Lets the deep links' delayed navigation (200 ms) run. */
    private static void settle() {
        Host.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Host.idle();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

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
