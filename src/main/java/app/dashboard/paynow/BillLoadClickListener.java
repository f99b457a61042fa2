/*
 * Opens the support article for one bill id when the card's pay action is tapped, after showing a
 * full-window progress overlay dialog. Both callbacks given to openArticle wrap that same dialog,
 * so whichever callback runs receives it.
 */
package app.dashboard.paynow;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.actions2.DialogActionRunnable;
import dialogs.DialogBuilder;
import app.support4.NotificationHelper;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;

public final class BillLoadClickListener implements android.view.View.OnClickListener {

    public final OutstandingBillCard card;
    public final long billId;

    public BillLoadClickListener(OutstandingBillCard card, long billId) {
        this.card = card;
        this.billId = billId;
    }

    @Override
    public final void onClick(View view) {
        // Viewed as BaseCardView to reach the context that the builder and openArticle need.
        BaseCardView card = this.card;
        DialogBuilder builder = new DialogBuilder(card.context, 0);
        builder.setView(R.layout.progressbar_overlay);
        Dialog progressDialog = builder.create();
        // ColorDrawable(0) is fully transparent, so only the overlay layout shows over the screen.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressDialog.show();

        NotificationHelper.supportManager.openArticle(card.context, billId, new DialogActionRunnable(progressDialog, 1),
                new DialogActionRunnable(progressDialog, 1));
    }
}
