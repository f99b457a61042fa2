package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;

/**
 * Shows the progress of a port-in submission: the screen whose progress dialog counts the
 * document uploads and the final submit, and the activity that dialog is shown in.
 */
public class PortInProgressHandler implements PortInFragment.PortInProgressListener {
    public final PortInFragment fragment;
    public final Activity activity;

    public PortInProgressHandler(PortInFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
}
