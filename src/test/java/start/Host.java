package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** What a user does on the device, for the start and the tests: launch, look, tap, follow. */
public final class Host {
    private Host() {}

    /** Launches an activity as the system does (created, started, resumed, shown) and lets it run. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches the activity that this one started last, or returns null when it started none. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : launch(next);
    }

    /**
     * Lets the main looper run for about a second of the device's time (posted delays, such as a deep
     * link's, run), with the back end's answers (other threads) in between.
     */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The consent pages: the user scrolls each to its bottom and taps the button. */
    public static void acceptConsents(FragmentActivity activity) throws Exception {
        for (int page = 0; page < 10; page++) {
            Fragment consent = activity.getSupportFragmentManager().findFragmentByTag("ConsentWebviewFrag");
            if (consent == null || consent.getView() == null || activity.isFinishing()) return;
            View web = consent.getView().findViewById(com.alsabex.selfcare.id.R.id.wvContent);
            Method overScrolled = View.class.getDeclaredMethod("onOverScrolled", int.class, int.class, boolean.class, boolean.class);
            overScrolled.setAccessible(true);
            overScrolled.invoke(web, 0, 1000, false, true);
            consent.getView().findViewById(com.alsabex.selfcare.id.R.id.btnPrimary).performClick();
            idle();
        }
    }

    /**
     * Signs the account's customer in, leaving what the app's login leaves: a session that the
     * replacement opened (its token is the session_key every call sends as X-AUTH) and the values
     * that the login stores from the user's profile, under the keys it writes them. Call it before
     * launching; returns the session key.
     */
    public static String signIn() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        String token = backend.LoginRoutes.session(null);
        com.google.gson.JsonObject p = com.google.gson.JsonParser.parseString(backend.LoginRoutes.profile(token)).getAsJsonObject();
        com.google.gson.JsonObject telco = p.has("telco_info") ? p.getAsJsonObject("telco_info") : null;
        android.content.SharedPreferences.Editor credentials = context.getSharedPreferences("credentials", 0).edit()
                .putString("session_key", token).putString("registration_hash", "").putBoolean("first_register", false)
                .putString("user_type", p.get("user_type").getAsString()).putString("country_iso", "ID")
                .putBoolean("telco_user", p.get("telco_user").getAsBoolean()).putBoolean("registered", true)
                .putString("country_code", p.get("isd_code").getAsString()).putString("phone_number", p.get("phone_no").getAsString())
                .putString("user_id", p.get("external_id").getAsString());
        if (telco != null) credentials.putString("telco_status", telco.get("status").getAsString()).putString(
                "billing_account_number", telco.getAsJsonObject("circles_info").get("billing_account_number").getAsString());
        if (p.get("email_confirmed").getAsBoolean()) credentials.putString("verified_email", p.get("email").getAsString());
        credentials.commit();
        app.prefs.SecurePreferences secure = new app.prefs.SecurePreferences(context);
        secure.setFirstName(p.get("first_name").getAsString());
        secure.setLastName(p.get("last_name").getAsString());
        if (!p.get("email").isJsonNull()) secure.setUserEmail(p.get("email").getAsString());
        secure.saveEncrypted("external_id", p.get("external_id").getAsString());
        return token;
    }

    /** Signs the account's customer in, starts the app, goes through the consents and closes the tutorial: home. */
    public static com.alsabex.selfcare.v2.main.MainActivity openHome() throws Exception {
        signIn();
        Activity launch = launch(new Intent(Intent.ACTION_MAIN)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), com.alsabex.selfcare.v2.splash.LaunchActivity.class));
        acceptConsents((FragmentActivity) launch);
        com.alsabex.selfcare.v2.main.MainActivity home = (com.alsabex.selfcare.v2.main.MainActivity) follow(launch);
        ((androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OnboardingFragment")).dismiss();
        idle();
        return home;
    }

    /** Opens a deep link from home as a tapped link does, and lets its delayed routing run. */
    public static void open(com.alsabex.selfcare.v2.main.MainActivity home, String link) {
        home.processDeeplink(link, null, null);
        settle();
    }

    /** Lets the delayed work run too (the deep-link router waits before it opens a page). */
    public static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        idle();
    }

    /** Taps the row or button in this tree that shows the text (its nearest clickable view), and lets it run; fails if it is disabled. */
    public static void click(View page, String text) {
        View view = find(page, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (!view.isEnabled()) throw new AssertionError(text + " is not enabled: a tap does nothing");
        view.performClick();
        settle();
    }

    /** The view in this tree whose text is this one, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts that the screen shows, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts that this view and those in it show, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Saves a PNG of the screen. */
    public static File screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(path);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
