package app.ui.portin;

import android.view.View;

/**
 * Just as {@link PortInHelpClickListener}, but for the help label
 */
public class PortInHelpLabelClickListener implements View.OnClickListener {

    /**
     * Holds the status item so each click sees its current listener.
     */
    public final PortInStatusItem owner;

    public PortInHelpLabelClickListener(PortInStatusItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Ignored while the owner has no listener.
        if (owner.listener != null) {
            owner.listener.help();
        }
    }
}
