package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.android.material.button.MaterialButton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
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

    /** Taps the view as a finger does: a press and a release at its centre, sent through its window; lets it run. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /**
     * What a user can't use on this window: each shown control or text that is 0 px, lies off the screen
     * (where no scrolling brings it), or whose centre a touch would give to another control.
     */
    private static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        faults(root, root, false, out);
        return out;
    }

    private static void faults(View root, View view, boolean scrolls, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        boolean blank = view instanceof TextView && !text && !(view instanceof Button);
        if (text || (view.isClickable() && !blank)) {
            String name = describe(view);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect shown = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                out.add(name + " is 0 px");
            } else if (view instanceof Button && !(view instanceof CompoundButton) && !text && !pictured((Button) view)) {
                out.add(name + " shows no word");
            } else if (!scrolls && (!view.getGlobalVisibleRect(shown) || at[0] < 0 || at[1] < 0
                    || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight())) {
                out.add(name + " is off the screen");
            } else if (view.isClickable() && view.isEnabled() && shown.width() > 0) {
                View hit = target(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                View up = hit;
                while (up != null && up != view) up = up.getParent() instanceof View ? (View) up.getParent() : null;
                if (up == null) out.add(name + " is covered by " + (hit == null ? "nothing that takes a touch" : describe(hit)));
            }
        }
        if (view instanceof ViewGroup) {
            boolean inner = scrolls || view.canScrollVertically(1) || view.canScrollVertically(-1)
                    || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1) || view instanceof ScrollView
                    || view instanceof NestedScrollView || view instanceof RecyclerView || view instanceof AdapterView;
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!hidden(group, i)) faults(root, group.getChildAt(i), inner, out);
            }
        }
    }

    /** Whether a button shows a picture in place of a word. */
    private static boolean pictured(Button button) {
        return (button instanceof MaterialButton && ((MaterialButton) button).getIcon() != null)
                || Arrays.stream(button.getCompoundDrawablesRelative()).anyMatch(d -> d != null);
    }

    /** Whether a later child (a page added over this one) covers this child whole with an opaque background. */
    private static boolean hidden(ViewGroup group, int index) {
        View child = group.getChildAt(index);
        for (int i = index + 1; i < group.getChildCount(); i++) {
            View over = group.getChildAt(i);
            if (over.getVisibility() == View.VISIBLE && over.getBackground() != null
                    && over.getBackground().getOpacity() == PixelFormat.OPAQUE
                    && over.getLeft() <= child.getLeft() && over.getTop() <= child.getTop()
                    && over.getRight() >= child.getRight() && over.getBottom() >= child.getBottom()) return true;
        }
        return false;
    }

    /** Fails with the faults (above) of the windows that the user sees while this activity is in front. */
    public static void assertUsable(Activity activity) throws Exception {
        List<String> all = new ArrayList<>();
        for (View window : windows(activity)) all.addAll(faults(window));
        if (!all.isEmpty()) throw new AssertionError(activity.getClass().getSimpleName() + ": " + all);
    }

    /** The activity's window and the dialogs' windows shown over it, the topmost last. */
    @SuppressWarnings("unchecked")
    private static List<View> windows(Activity activity) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> out = new ArrayList<>();
        out.add(activity.getWindow().getDecorView());
        for (View root : new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)))) {
            if (root != out.get(0) && root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE
                    && activity(root.getContext()) == activity) out.add(root);
        }
        return out;
    }

    private static Activity activity(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Taps, by touch, the view that shows this text in the topmost window of the activity that has one. */
    public static void tap(Activity activity, String text) throws Exception {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), text);
            if (view != null) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The view that a touch at this point of the window goes to: the topmost one there that takes it. */
    private static View target(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            children.sort(Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View hit = target(children.get(i), x, y);
                if (hit != null) return hit;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** The view's class, its id's name and its text, for a message. */
    private static String describe(View view) {
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            id = "#" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + text;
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

    /** Stops the replacement's server, so that the app's calls find no connection. */
    public static Object disconnect() throws Exception {
        Field field = BackendServer.class.getDeclaredField("server");
        field.setAccessible(true);
        HttpsServer server = (HttpsServer) field.get(null);
        server.stop(0);
        return server;
    }

    /** Starts the server again on the same address and certificate, with the same dispatch. */
    public static void reconnect(Object stopped) throws Exception {
        HttpsServer old = (HttpsServer) stopped;
        ((ExecutorService) old.getExecutor()).shutdown();
        HttpsServer server = HttpsServer.create(old.getAddress(), 0);
        server.setHttpsConfigurator(old.getHttpsConfigurator());
        server.setExecutor(Executors.newFixedThreadPool(4));
        Method dispatch = BackendServer.class.getDeclaredMethod("dispatch", HttpExchange.class);
        dispatch.setAccessible(true);
        server.createContext("/", exchange -> {
            try {
                dispatch.invoke(null, exchange);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        });
        server.start();
        Field field = BackendServer.class.getDeclaredField("server");
        field.setAccessible(true);
        field.set(null, server);
    }
}
