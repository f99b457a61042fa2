package tasks;

import android.app.Activity;

import com.alsabex.api.model.account.DocsUriModel;
import com.alsabex.api.model.account.PortInState;
import com.alsabex.selfcare.ui.fragment.PortInFragment;
import com.alsabex.selfcare.ui.fragment.PortInProgressHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.ActivityUtils;

/**
 * Runs once the user has confirmed the port-in request: the picked documents (only when the
 * documents option was chosen) are uploaded one by one and the request is then submitted, with the
 * progress shown on the port-in screen.
 */
public final class PortInConfirmRunnable implements Runnable {
    public final PortInFragment fragment;
    public final PortInState.DonorNetwork network;
    public final String portingNumber;
    public final Date startDate;
    public final List<DocsUriModel> documents;
    public final boolean isDocsSelected;
    public final String ownerName;
    public final String ownerNric;

    public PortInConfirmRunnable(PortInFragment fragment, PortInState.DonorNetwork network, String portingNumber, Date startDate,
                                 List<DocsUriModel> documents, boolean isDocsSelected, String ownerName, String ownerNric) {
        this.fragment = fragment;
        this.network = network;
        this.portingNumber = portingNumber;
        this.startDate = startDate;
        this.documents = documents;
        this.isDocsSelected = isDocsSelected;
        this.ownerName = ownerName;
        this.ownerNric = ownerNric;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (ActivityUtils.isUnavailable(activity)) {
            return;
        }
        fragment.tracker.getValue().trackPortInValidated(PortInFragment.TAG21);
        // The success event reports the number being ported.
        fragment.requestId = portingNumber;
        List<DocsUriModel> uploads = isDocsSelected ? documents : new ArrayList<DocsUriModel>();
        fragment.docsUploader = fragment.new DocsUploader(portingNumber, network.code, startDate, uploads,
                new PortInProgressHandler(fragment, activity), ownerName, ownerNric);
        fragment.docsUploader.uploadOrSubmit();
    }
}
