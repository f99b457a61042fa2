package com.alsabex.selfcare.v2.nps.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.facebook.litho.ComponentHost;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/**
 * Surveys: the survey that the account's dashboard names starts on home, its answers are checked and
 * reach the replacement; leaving one sends no answers, and the next survey shows later. The survey
 * screen is Litho's: it needs libyoga.so for this machine (stubs/yoga/build.sh) on LD_LIBRARY_PATH.
 */
@RunWith(HostRunner.class)
public class NpsSurveyTest {

    @Test
    public void surveyThatHomeNamesIsAnsweredAndStored() throws Exception {
        MainActivity home = homeWithSurvey();
        View start = dialog(home, "NpsStartDialog");
        assertNotNull(Host.find(start, "Tell us how we're doing"));
        assertNotNull(Host.find(start, "Two quick questions about the app"));
        Host.find(start, "Start survey").performClick();
        settle();

        View survey = home.getSupportFragmentManager().findFragmentByTag("NpsLithoFragment").getView();
        List<String> texts = texts(survey);
        for (String text : new String[] {"About the app", "How likely are you to recommend us to a friend?", "Likely", "Not sure", "Unlikely"}) {
            assertTrue(texts.toString(), texts.contains(text));
        }
        // The required question unanswered: its error shows and nothing is sent.
        tap(survey, "Submit");
        assertTrue(texts(survey).toString(), texts(survey).contains("Please pick an answer"));
        assertFalse(BackendServer.calls().toString(), BackendServer.calls().toString().contains("actions/submit"));

        tap(survey, "Likely");
        tap(survey, "Submit");
        String surveys = surveys();
        assertTrue(surveys, surveys.contains("\"id\":\"nps-app-2026\",\"status\":\"submitted\""));
        assertTrue(surveys, surveys.contains("\"responses\":[{\"values\":[{\"id\":\"likely\",\"value\":\"Likely\"}],\"id\":\"q-recommend\"}]"));
        View end = dialog(home, "NpsEndDialog");
        assertNotNull(Host.find(end, "Thank you!"));
        assertNotNull(Host.find(end, "Your answers help us do better."));
    }

    @Test
    public void leavingASurveySendsNoAnswersAndTheNextOneShows() throws Exception {
        MainActivity home = homeWithSurvey();
        // Not now: the survey is left with no answers, and home names the next one.
        Host.find(dialog(home, "NpsStartDialog"), "Not now").performClick();
        settle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("NpsStartDialog"));
        String surveys = surveys();
        assertTrue(surveys, surveys.contains("\"id\":\"nps-app-2026\",\"status\":\"left\""));
        assertFalse(surveys, surveys.contains("\"responses\""));

        home.refreshDashboard();
        settle();
        assertNotNull(Host.find(dialog(home, "NpsStartDialog"), "One question about your bills"));
        Host.find(dialog(home, "NpsStartDialog"), "Start survey").performClick();
        settle();
        View survey = home.getSupportFragmentManager().findFragmentByTag("NpsLithoFragment").getView();
        assertTrue(texts(survey).toString(), texts(survey).contains("Are your bills easy to understand?"));
        tap(survey, "Yes");

        // Half done, the user goes back and leaves: no answers are sent.
        home.onBackPressed();
        settle();
        View leave = dialog(home, "NpsSurveyDialog");
        assertTrue(texts(leave).toString(), texts(leave).contains("Leave the survey?"));
        tap(leave, "Leave");
        assertTrue(home.isFinishing());
        assertFalse(BackendServer.calls().toString(), BackendServer.calls().toString().contains("actions/submit"));
        assertTrue(surveys(), surveys().contains("\"id\":\"nps-bills-2026\",\"status\":\"pending\""));
    }

    /** Home: the remote settings switch surveys on from the first session, and the account's dashboard names one. */
    private static MainActivity homeWithSurvey() throws Exception {
        MainActivity home = openHome();
        settle();
        return home;
    }

    private static View dialog(MainActivity home, String tag) {
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " " + BackendServer.calls(), dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The replacement's surveys (its Gson, outside the sandbox), as JSON text. */
    private static String surveys() throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        return account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "surveys").toString();
    }

    /** Lets the delayed work run too (home hands its data on after a delay). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    /** The texts in this tree, those that Litho draws included; the user scrolls through the list to see them all. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        RecyclerView list = list(view);
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            collect(view, out);
        }
        collect(view, out);
        return out;
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ComponentHost) {
            for (CharSequence text : ((ComponentHost) view).getTextContent().getTextItems()) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the Litho row or button that draws this text, scrolling the list down to it if need be. */
    private static void tap(View root, String text) {
        View host = litho(root, text);
        RecyclerView list = list(root);
        for (int i = 0; host == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            host = litho(root, text);
        }
        assertNotNull(text, host);
        while (!host.hasOnClickListeners() && host.getParent() instanceof View) host = (View) host.getParent();
        host.performClick();
        settle();
    }

    private static View litho(View view, String text) {
        if (view instanceof ComponentHost) {
            for (CharSequence t : ((ComponentHost) view).getTextContent().getTextItems()) {
                if (text.contentEquals(t)) return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = litho(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
