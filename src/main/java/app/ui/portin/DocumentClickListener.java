package app.ui.portin;

import android.view.View;

import com.alsabex.selfcare.ui.fragment.BaseCaptureDocsFragment;
import com.alsabex.selfcare.ui.fragment.PortInFragment;

/**
 * Forwards a tap on an upload row to the hosting capture fragment, which later calls the row back
 * through onError or onFileSelected.
 */
public class DocumentClickListener implements View.OnClickListener {
    public final PortInFormItem.DocumentUploadItem documentItem;

    @Override
    public void onClick(View view) {
        PortInFormItem.DocumentUploadItem documentItem = this.documentItem;
        PortInFormItem.PortInCallback callback = documentItem.this$0.callback;
        // If either the callback or the listener is missing, the tap is silently dropped.
        if (callback != null) {
            PortInController.Listener listener = ((PortInController.Callback) callback).this$0.listener;
            if (listener != null) {
                BaseCaptureDocsFragment fragment = ((PortInFragment.FragmentHost) listener).this$0;
                String tag = PortInFragment.TAG;
                fragment.openDocument(documentItem);
            }
        }
    }

    public DocumentClickListener(PortInFormItem.DocumentUploadItem documentUploadItem) {
        this.documentItem = documentUploadItem;
    }
}
