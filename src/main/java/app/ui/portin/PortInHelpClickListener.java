package app.ui.portin;

import android.view.View;

/**
 * Forwards clicks on the help button of the Port In status screen to the status listener.
 */
public class PortInHelpClickListener implements View.OnClickListener {

    /**
     * Listener and state are read from this item on each click.
     */
    public final PortInStatusItem owner;

    public PortInHelpClickListener(PortInStatusItem portInStatusItem) {
        owner = portInStatusItem;
    }

    @Override
    public void onClick(View view) {
        // A missing listener makes the click a no-op.
        if (owner.listener != null) {
            owner.listener.help();
        }
    }
}
