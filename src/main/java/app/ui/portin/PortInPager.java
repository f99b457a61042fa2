package app.ui.portin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import com.alsabex.api.model.account.PortInState;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.id.R;

import app.home2.AdapterItem;

/**
 * Displays the current Port In status to the user
 */
public class PortInPager {

    /**
     * Pager showing the Port In status view inside a ViewFlipper.
     */
    public Context context;
    /**
     * Must be assigned before show() is called; the constructor does not create it.
     */
    public PortInPagerHolder holder;
    public PortInPagerListener listener;
    public AdapterItem adapterItem;
    public LayoutInflater inflater;
    public PortInState portInState;

    /**
     * Forwards the form result and signature requests to the pager listener
     */
    public PortInFormItem.PortInCallback statusListener = new PortInFormItem.PortInCallback() {
        @Override
        public void onResult(boolean showAlternateForm) {
            if (listener != null)
                listener.request(showAlternateForm);
        }

        @Override
        public void openSignature(String signatureHeader, int requestCode) {
            if (listener != null)
                listener.openSignature(signatureHeader, requestCode);
        }
    };
    /**
     * Forwards the status item actions to the pager listener
     */
    public PortInStatusItem.PortInStatusListener itemListener = new PortInStatusItem.PortInStatusListener() {
        @Override
        public void cancel(String portingNumber) {
            if (listener != null) {
                listener.cancel(portingNumber);
            }
        }

        @Override
        public void help() {
            if (listener != null)
                listener.help();
        }
    };

    public PortInPager(Context context, PortInStatusModel portInStatusModel, PortInPagerListener listener) {
        this.context = context;
        // Snapshot of the state; later model changes are not seen.
        this.portInState = portInStatusModel.getPortInState();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Adds the status view to the flipper and moves to it when more than one view is present
     */
    public void show() {
        PortInStatusItem statusItem = new PortInStatusItem(context, portInState, itemListener);
        // The parent is null, so layout params from the layout root are not applied.
        holder.flipper.addView(statusItem.getView(null, inflater, null));
        if (holder.flipper.getChildCount() > 1)
            holder.flipper.showNext();
    }

    /**
     * Receives the actions of the Port In status screen
     */
    public interface PortInPagerListener {
        void request(boolean showAlternateForm);

        void cancel(String portingNumber);

        void help();

        void openSignature(String signatureHeader, int requestCode);
    }

    public class PortInPagerHolder {
        public final ViewFlipper flipper;

        public PortInPagerHolder(View root) {
            flipper = (ViewFlipper) root.findViewById(R.id.view_flipper);
        }
    }
}
