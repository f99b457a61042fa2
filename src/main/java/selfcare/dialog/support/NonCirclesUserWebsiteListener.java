/*
 * Click handler that opens the page from the circles_webpage_url string resource in a viewing app,
 * using the dialog as its Context.
 */
package selfcare.dialog.support;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.NonCirclesUserDialog;

public class NonCirclesUserWebsiteListener implements View.OnClickListener {

    public final NonCirclesUserDialog dialog;

    public NonCirclesUserWebsiteListener(NonCirclesUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(dialog.getString(R.string.circles_webpage_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Checking for a handler first avoids the ActivityNotFoundException that startActivity
        // throws when no app can view the URL; in that case the user sees a long toast instead.
        if (intent.resolveActivity(dialog.getPackageManager()) != null) {
            dialog.startActivity(intent);
        } else {
            Toast.makeText(dialog,
                    R.string.circles_webpage_no_browser_installed, Toast.LENGTH_LONG)
                    .show();
        }
    }

}
