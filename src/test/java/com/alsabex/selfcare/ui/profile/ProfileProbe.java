package com.alsabex.selfcare.ui.profile;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import backend.BackendServer;
import com.alsabex.selfcare.v2.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import start.Host;
import start.HostRunner;

/** Scratch probe (removed at the end). */
@RunWith(HostRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProfileProbe {
    static MainActivity home(boolean strip) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("credentials", Context.MODE_PRIVATE)
                .edit().putString("session_key", "session-1").commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.alsabex.selfcare.v2.main.MainActivity"));
        c.create();
        MainActivity a = c.get();
        a.getSupportFragmentManager().executePendingTransactions();
        if (strip) for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            a.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        }
        c.start().postCreate(null).resume().visible();
        Host.idle();
        return a;
    }

    static void dump(android.view.View v, String ind) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void page() throws Exception {
        MainActivity a = home(!Boolean.getBoolean("nostrip"));
        for (String p : System.getProperty("pages", "1002").split(",")) {
            a.openScreen(Integer.parseInt(p), false, null);
            Host.idle();
            Host.idle();
            System.out.println("PAGE " + p + " TEXTS " + Host.texts(a));
        }
        if (Boolean.getBoolean("dump")) dump(a.getWindow().getDecorView(), "");
        System.out.println("CALLS " + BackendServer.calls());
        Host.screenshot(a, "/tmp/prof/page.png");
    }
}
