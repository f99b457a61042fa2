package com.alsabex.selfcare.v2.changeplan.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import backend.BackendServer;
import com.alsabex.selfcare.v2.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.Host;
import start.HostRunner;

@RunWith(HostRunner.class)
public class PlansProbe {
    static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }

    static void collectTexts(android.view.View v, java.util.List<String> out) {
        if (v.getVisibility() != 0) return;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectTexts(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    static android.view.View dialogOrHome(android.app.Activity home) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : home.getWindow().getDecorView();
    }

    static void dump(android.view.View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println("V " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
            + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "")
            + (v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null ? " items=" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void probe() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("credentials", Context.MODE_PRIVATE)
                .edit().putString("session_key", backend.LoginRoutes.session("ext-100231")).commit();
        if (Boolean.getBoolean("card")) RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("credit_card_type", "VISA").commit();
        MainActivity home = (MainActivity) Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        androidx.fragment.app.Fragment onb = home.getSupportFragmentManager().findFragmentByTag("OnboardingFragment");
        if (onb != null) ((androidx.fragment.app.DialogFragment) onb).dismiss();
        Host.idle();
        System.out.println("HOME " + home);
        if (home == null) return;
        System.out.println("TEXTS " + Host.texts(home));
        for (String link : System.getProperty("links", "selfcare://plan-upgrade").split(",")) {
            if (link.startsWith("click:")) {
                android.view.View v = find(dialogOrHome(home), link.substring(6).replace('_', ' '));
                while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null;
                System.out.println("CLICK " + link + " -> " + v);
                if (v != null) v.performClick();
            } else
            System.out.println("LINK " + link + " -> " + home.processDeeplink(link, null, null));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            Host.idle();
            System.out.println("TEXTS2 " + Host.texts(home));
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) { java.util.List<String> t = new java.util.ArrayList<>(); collectTexts(d.getWindow().getDecorView(), t); System.out.println("DIALOG " + d.getClass().getSimpleName() + " " + t); }
            for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) { System.out.println("FRAG " + f + " " + f.isVisible()); if (f.getView()!=null && Boolean.getBoolean("dump")) dump(f.getView(), ""); }
        }
        System.out.println("TEXTS2 " + Host.texts(home));
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) { java.util.List<String> t = new java.util.ArrayList<>(); collectTexts(d.getWindow().getDecorView(), t); System.out.println("DIALOG " + d.getClass().getSimpleName() + " " + t); }
        System.out.println("CALLS " + BackendServer.calls());
        Host.screenshot(home, "/tmp/probe.png");
    }
}
