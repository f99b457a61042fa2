/*
 * Click listener that covers the fragment with a transparent progress overlay dialog and starts a
 * history fetch.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import dialogs.DialogBuilder;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.QuaneTraFragment;

public class ProgressOverlayClickListener implements View.OnClickListener {

    public final QuaneTraFragment fragment;

    public ProgressOverlayClickListener(QuaneTraFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder builder = new DialogBuilder(fragment.getContext(), 0);
        builder.setView(R.layout.progressbar_overlay);
        // The dialog is stored in the fragment's progressDialog field and replaces any earlier
        // one.
        fragment.progressDialog = builder.create();
        // The transparent window background leaves only the overlay layout visible.
        fragment.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fragment.progressDialog.show();
        // The fetch subscription joins the fragment's disposables, so it is cancelled along with
        // them.
        fragment.disposables.add(fragment.getComponent().getAccountApi().getAuthProvider().fetchHistory());
    }
}
