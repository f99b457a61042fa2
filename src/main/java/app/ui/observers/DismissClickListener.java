/*
 * Provides a shared dialog click listener whose onClick ignores its arguments and does nothing;
 * the single INSTANCE is reused wherever a no-op button handler is needed.
 */
package app.ui.observers;

import android.content.DialogInterface;

import com.alsabex.selfcare.discover.movies.MoviesNearbyFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i11) {
    }
}
