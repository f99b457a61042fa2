package app.ui.portin;

import android.view.View;

/**
 * Just as {@link PortInHelpClickListener}, but for the cancel button from the Port in status screen.
 */
public class PortInCancelClickListener implements View.OnClickListener {

    /**
     * The status item whose listener and porting number are read at click time, not at
     * construction.
     */
    public final PortInStatusItem owner;

    public PortInCancelClickListener(PortInStatusItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while the owner has no listener.
        if (owner.listener != null) {
            // Sends only the local number, without the country code.
            final String portNumber = owner.portInState.portingNumber;
            owner.listener.cancel(portNumber);
        }
    }
}
