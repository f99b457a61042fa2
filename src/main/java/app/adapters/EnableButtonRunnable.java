/*
 * Runnable that re-enables the port-in fragment's submit menu item, which must already be set when
 * it runs.
 */
package app.adapters;

import com.alsabex.selfcare.ui.fragment.PortInFragment;

public class EnableButtonRunnable implements Runnable {
    public final PortInFragment fragment;

    public EnableButtonRunnable(PortInFragment portInFragment) {
        this.fragment = portInFragment;
    }

    @Override
    public void run() {
        this.fragment.submitMenuItem.setEnabled(true);
    }
}
