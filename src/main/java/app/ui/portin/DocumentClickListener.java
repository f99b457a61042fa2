package app.ui.portin;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alsabex.selfcare.ui.fragment.BaseCaptureDocsFragment;

/**
 * Forwards a tap on an upload row to the hosting capture fragment, which later calls the row back
 * through onError or onFileSelected.
 */
public class DocumentClickListener implements View.OnClickListener {
    public final PortInFormItem.DocumentUploadItem documentItem;

    @Override
    public void onClick(View view) {
        PortInFormItem.DocumentUploadItem documentItem = this.documentItem;
        // The form lives in the port-in screen, a capture fragment of the row's activity; without
        // one on screen, the tap is silently dropped.
        Context context = documentItem.itemView.getContext();
        if (context instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseCaptureDocsFragment) {
                    ((BaseCaptureDocsFragment) fragment).chooseDocument(documentItem);
                    return;
                }
            }
        }
    }

    public DocumentClickListener(PortInFormItem.DocumentUploadItem documentUploadItem) {
        this.documentItem = documentUploadItem;
    }
}
