/*
 * Failure handler for opening a help article: it runs the optional onDone callback, dismisses the
 * progress dialog and shows a short error toast, in that order.
 */
package app.support4;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.alsabex.selfcare.id.R;

import app.core.Preconditions;

public final class ArticleErrorRunnable implements Runnable {
    public final Runnable onDone;
    public final ProgressDialog dialog;
    public final Context context;

    public ArticleErrorRunnable(Runnable onDone, ProgressDialog dialog, Context context) {
        this.onDone = onDone;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void run() {
        Runnable onDone = this.onDone;
        ProgressDialog pd = this.dialog;
        Context context = this.context;
        Preconditions.checkNotNullParameter(pd, "$pd");
        Preconditions.checkNotNullParameter(context, "$context");
        // onDone may be null, while the dialog and context are required.
        if (onDone != null) {
            onDone.run();
        }
        // The dialog is dismissed on every path through run.
        pd.dismiss();
        Toast.makeText(context, R.string.error_opening_help_article, Toast.LENGTH_SHORT).show();
    }
}
