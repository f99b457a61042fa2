/*
 * Dialog click listener that, whichever button is pressed, opens the system's app details settings
 * screen for this app, launched from the web view fragment.
 */
package webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.core.Preconditions;

import com.alsabex.selfcare.util.webview.WebViewFragment;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public final WebViewFragment fragment;

    public AppSettingsClickListener(Context context, WebViewFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {

        Context context = this.context;
        Fragment fragment = this.fragment;
        int defaultValue = WebViewFragment.defaultValue;
        Preconditions.checkNotNullParameter(context, "$ctx");
        Preconditions.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package" scheme URI holding this app's package name tells the settings action which
        // app's details to show.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        fragment.startActivity(intent);
    }
}
