/*
 * Dashboard card for the current credit-cap bill, styled as an error card. It shows the amount and
 * details text, plus positive, neutral and optional update buttons, and a pay action when the bill
 * carries an id. addContentView always collapses the card to zero height and binds with animation,
 * so it expands 200 ms later; bindData rebinds without animation. The positive button hands the
 * bill string to the PayUrlCallback. The neutral and update buttons open pages through the
 * FragmentNavigator.
 */
package app.dashboard.paynow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import dialogs.DialogBuilder;
import app.actions2.DialogActionRunnable;
import app.support4.NotificationHelper;

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.CreditCapBill;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;

import map.FragmentNavigator;

public class PayNowCurrentCard extends BaseCardView {

    /**
     * May be null or lack a summary; then only the error styling is applied and no buttons get
     * text or listeners.
     */
    public final CreditCapBill bill;

    public PayNowCardViews views;
    public FragmentNavigator navigator;
    
    /**
     * Receives the summary's bill string when the positive button is tapped, so it must be
     * non-null by then.
     */
    public PayUrlCallback urlListener;

    public PayNowCurrentCard(Context context, CreditCapBill bill, FragmentNavigator navigator, PayUrlCallback payUrlCallback) {
        super(context);

        this.bill = bill;
        this.navigator = navigator;
        this.urlListener = payUrlCallback;
    }

    @Override
    public void bindData(BaseDataModel dataModel) {
        bindCard(false);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.paynow_dashboard_current_title);
    }

    @Override
    public int getViewType() {
        return R.layout.dashboard_paynow_card_layout;
    }

    @Override
    public void addContentView(View contentView) {
        views = new PayNowCardViews(contentView);
        
        // Unlike OutstandingBillCard, collapsing is unconditional, so this card always starts at
        // zero height and animates open.
        ViewGroup.LayoutParams containerParams = holder.container.getLayoutParams();
        containerParams.height = 0;
        holder.container.setLayoutParams(containerParams);
        ViewGroup.LayoutParams rootParams = ((View) views.root).getLayoutParams();
        rootParams.height = 0;
        ((View) views.root).setLayoutParams(rootParams);

        bindCard(true);
    }

    @Override
    public boolean hasAction() {
        return false;
    }

    /**
     * bind the error view data
     */
    public final void bindCard(boolean doAnimation) {

        if (doAnimation) {
            ((View) views.root).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both the header container and the content root are expanded, matching the
                    // two heights zeroed in addContentView.
                    expand(holder.container, holder.container, -1);
                    expand((View) views.root, (View) views.root, -1);
                }
            }, 200L);
        }

        // Styling runs whether or not bill data exists.
        holder.container.setBackground(ContextCompat.getDrawable(context, R.color.notification_error_card_color));
        holder.title.setTextColor(ContextCompat.getColor(context, R.color.red));
        holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
        holder.indicator.setVisibility(View.VISIBLE);

        String positiveText = context.getString(R.string.paynow_dashboard_current_positive);
        String neutralText = context.getString(R.string.paynow_dashboard_current_neutral);
        
        if (bill != null && bill.getCreditCapBillSummary() != null) {

            // This string is shown as the amount and is also the value the positive button passes
            // to urlListener.
            String billSummary = bill.getCreditCapBillSummary().getBill();

            holder.amount.setVisibility(View.VISIBLE);
            holder.amount.setText(billSummary);

            ((TextView) views.details).setText(R.string.paynow_dashboard_current_details);

            ((TextView) views.positive).setText(positiveText);
            ((TextView) views.positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // billSummary is captured here, so the tap uses the value from the bind that
                    // created this listener.
                    urlListener.onUrlSelected(billSummary);
                }
            });
            
            ((TextView) views.neutral).setText(neutralText);
            ((TextView) views.neutral).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // navigator is used without a null check, so it must be set before neutral or
                    // update is tapped.
                    navigator.createPageFragment(2004, true);
                }
            });

            // The update button is wired only when the layout has it; it reuses the neutral label
            // but opens page 2003 instead of 2004.
            if (views.update != null) {
                ((TextView) views.update).setText(neutralText);
                ((TextView) views.update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        navigator.createPageFragment(2003, true);
                    }
                });
            }

            // The pay action appears only when every link of the action chain exists and the bill
            // id is non-zero.
            if (bill.getCreditCapBillSummary().getAction() != null
                    && bill.getCreditCapBillSummary().getAction().getPayload() != null
                    && bill.getCreditCapBillSummary().getAction().getPayload().getBillInfo() != null
                    && bill.getCreditCapBillSummary().getAction().getPayload().getBillInfo().getBillId() != 0L) {

                final long billId = bill.getCreditCapBillSummary().getAction().getPayload().getBillInfo().getBillId();
                holder.payAction.setVisibility(View.VISIBLE);
                holder.payAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same flow as BillLoadClickListener: a transparent progress overlay is
                        // shown, then openArticle gets the bill id and two runnables wrapping that
                        // dialog.
                        DialogBuilder builder = new DialogBuilder(context, 0);
                        builder.setView(R.layout.progressbar_overlay);
                        Dialog progressDialog = builder.create();
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        progressDialog.show();

                        NotificationHelper.supportManager.openArticle(
                                context, 
                                billId, 
                                new DialogActionRunnable(progressDialog, 1),
                                new DialogActionRunnable(progressDialog, 1));
                    }
                });
            }
        }
    }
}
