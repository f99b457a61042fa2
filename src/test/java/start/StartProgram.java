package start;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start in its host, Robolectric, against the back end's replacement (stubs/backend/,
 * started by HostRunner on the account data that -Dbackend.data names): creates the application
 * that the manifest names, launches the launcher activity, lets the main looper run, goes through
 * the consent pages as a user does and on to the screen that the start routes to, prints its text
 * and the messages the replacement sent to the phone, and saves a PNG of it to target/start.png.
 * Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    static final String APPLICATION = "com.alsabex.selfcare.AmApplication";
    static final String LAUNCHER = "com.alsabex.selfcare.v2.splash.LaunchActivity";

    public static void main(String[] args) {
        for (String name : new String[] {APPLICATION, LAUNCHER}) {
            try {
                Class.forName(name, false, StartProgram.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("Cannot start: " + name + " is not in the build yet (build-excludes.txt).");
                System.exit(1);
            }
        }
        Result result = JUnitCore.runClasses(StartProgram.class);
        result.getFailures().forEach(f -> System.out.println("Start failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = Host.launch(new Intent(Intent.ACTION_MAIN)
                .setClassName(RuntimeEnvironment.getApplication(), LAUNCHER));
        Host.acceptConsents((FragmentActivity) activity);
        for (Activity next = Host.follow(activity); next != null; next = Host.follow(next)) activity = next;
        System.out.println("Screen: " + activity.getClass().getName());
        Host.texts(activity).forEach(text -> System.out.println("  " + text));
        for (String message : BackendServer.messages()) System.out.println("Message to the phone: " + message);
        File png = Host.screenshot(activity, "target/start.png");
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
