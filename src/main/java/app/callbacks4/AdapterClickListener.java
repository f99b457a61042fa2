/*
 * Forwards a click on a bill row to the adapter's action controller, passing that row's action;
 * nothing happens when no controller is set.
 */
package app.callbacks4;

import android.view.View;

import app.analytics2.IActionTypeController;

public final class AdapterClickListener implements android.view.View.OnClickListener {
    public final UpcomingBillsAdapter adapter;
    /**
     * Fixed when the listener is made, and used to look up the row in the adapter's current items
     * at click time.
     */
    public final int pos;

    public AdapterClickListener(UpcomingBillsAdapter upcomingBillsAdapter, int position) {
        this.adapter = upcomingBillsAdapter;
        this.pos = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpcomingBillsAdapter adapter = this.adapter;
        int pos = this.pos;
        IActionTypeController listener = adapter.getActionController();
        if (listener != null) {
            // Only the row's action is passed; the bundle is left at its default, null.
            listener.onAction(adapter.getItems().get(pos).getAction(), null);
        }
    }
}
