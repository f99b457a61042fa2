/*
 * Dialog button handler that opens the system's application details screen for this app, letting
 * the user change permissions or settings there. The intent is launched through the web sign-up
 * fragment rather than the dialog's context.
 */
package app.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.core.Preconditions;
import com.alsabex.selfcare.v2.login.WebSignUpFragment;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final WebSignUpFragment fragment;

    public OpenAppSettingsListener(Context context, WebSignUpFragment webSignUpFragment) {
        this.context = context;
        this.fragment = webSignUpFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        WebSignUpFragment webSignUpFragment = this.fragment;
        Preconditions.checkNotNullParameter(context, "$ctx");
        Preconditions.checkNotNullParameter(webSignUpFragment, "this$0");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts gives a package: URI whose scheme-specific part is this app's package
        // name, which the settings action uses to pick the app.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Launching through the fragment requires it to be attached; the stored context only
        // supplies the package name.
        webSignUpFragment.startActivity(intent);
    }
}
