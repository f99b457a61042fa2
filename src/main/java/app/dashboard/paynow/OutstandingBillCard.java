/*
 * Dashboard card that shows an outstanding-bill summary in an error style: red bold title,
 * indicator, amount, optional message and a positive button. It also has a neutral button that
 * depends on the navigator, and a pay action when the summary carries a bill id. addContentView
 * builds the views; when showDetails is set it collapses the card to zero height so bindCard can
 * expand it after a 200 ms delay. bindData always rebinds without animation. bindCard finishes
 * with refreshCard to update the header.
 */
package app.dashboard.paynow;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.animation.AppUtils;
import app.help.ClickHandler;
import androidx.core.content.ContextCompat;
import map.FragmentNavigator;

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BillButton;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.OutstandingBill;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.OutstandingBillSummary;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;

import account.ApiService;

/**
 * dashboard card to display OutstandingBillSummary
 *
 */

public class OutstandingBillCard extends BaseCardView {

    public PayNowCardViews views;

    /**
     * Taken from the OutstandingBill at construction; when it is null, bindCard does nothing, not
     * even the header refresh.
     */
    public OutstandingBillSummary summary;
    public FragmentNavigator navigator;

    /**
     * Controls both the collapse-then-expand on first layout and whether the details text shows
     * when the summary has no message.
     */
    public boolean showDetails;

    public OutstandingBillCard(Context context,
                               ApiService apiService,
                               OutstandingBill summary, FragmentNavigator navigator,
                               boolean showDetails) {
        super(context);

        this.navigator = navigator;
        this.showDetails = showDetails;

        this.summary = summary.getOutstandingBillSummary();
    }

    @Override
    public void bindData(BaseDataModel dataModel) {
        bindCard(false);
    }

    @Override
    public String getTitle() {

        String title = summary.getTitle();
        // A null or empty server title falls back to the localized default.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.paynow_dashboard_totaloutstanding_title);
        }

        return title;
    }

    @Override
    public int getViewType() {
        return R.layout.dashboard_paynow_card_layout;
    }

    @Override
    public void addContentView(View contentView) {
        views = new PayNowCardViews(contentView);

        // Heights are zeroed before bindCard(true) posts the expand task, so the card starts
        // collapsed and grows open.
        if (showDetails) {
            ViewGroup.LayoutParams containerParams = holder.container.getLayoutParams();
            containerParams.height = 0;
            holder.container.setLayoutParams(containerParams);
            ViewGroup.LayoutParams rootParams = ((View) views.root).getLayoutParams();
            rootParams.height = 0;
            ((View) views.root).setLayoutParams(rootParams);
        }

        bindCard(showDetails);
    }

    @Override
    public boolean hasAction() {
        return false;
    }

    /** Re-applies the card's header (its title and action button) once the summary is bound. */
    public void refreshCard() {
        holder.titleView.setText(getTitle());
        updateActionButton();
    }

    /**
     * bind the error view data
     */
    public final void bindCard(boolean doAnimation) {

        if (summary != null) {

            // The expand task is posted to run 200 ms later, after the zero-height layout has been
            // applied.
            if (doAnimation) {
                ((View) views.root).postDelayed(new CardExpandTask(this, 2), 200L);
            }

            holder.container.setBackground(ContextCompat.getDrawable(context, R.color.notification_error_card_color));
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.red));
            holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
            holder.indicator.setVisibility(View.VISIBLE);

            BillButton buttonData = summary.getButton();

            // The server's button title is used when present and non-empty; otherwise the default
            // positive label is used.
            String positiveText = buttonData != null && !TextUtils.isEmpty(buttonData.getTitle()) ?
                    buttonData.getTitle() :
                    context.getString(R.string.paynow_dashboard_totaloutstanding_positive);

            String neutralText = context.getString(R.string.paynow_dashboard_totaloutstanding_neutral);

            holder.amount.setText(summary.getBill());
            holder.amount.setVisibility(View.VISIBLE);

            ((TextView) views.details).setVisibility(showDetails ? View.VISIBLE : View.GONE);
            if (!AppUtils.isBlank(summary.getMessage())) {
                ((TextView) views.details).setVisibility(View.VISIBLE);
                ((TextView) views.details).setText(summary.getMessage());
            }

            ((TextView) views.positive).setVisibility(View.VISIBLE);
            ((TextView) views.neutral).setVisibility(View.VISIBLE);

            // Neutral was made visible just above, but it stays shown only when a navigator
            // exists.
            if (navigator != null) {
                ((TextView) views.neutral).setVisibility(View.VISIBLE);
                ((TextView) views.neutral).setText(neutralText);
                ((TextView) views.neutral).setOnClickListener(new app.ui.observers.ClickHandler(this, 6));
            } else {
                ((TextView) views.neutral).setVisibility(View.GONE);
            }

            ((TextView) views.positive).setText(positiveText);
            ((TextView) views.positive).setOnClickListener(new ClickHandler(this, 4));

            // Each link of the action chain is null-checked and a bill id of 0 counts as absent;
            // only then is the pay action shown and wired to BillLoadClickListener.
            if (summary.getAction() != null
                    && summary.getAction().getPayload() != null
                    && summary.getAction().getPayload().getBillInfo() != null
                    && summary.getAction().getPayload().getBillInfo().getBillId() != 0L) {

                final long billId = summary.getAction().getPayload().getBillInfo().getBillId();

                holder.payAction.setVisibility(View.VISIBLE);
                holder.payAction.setOnClickListener(new BillLoadClickListener(this, billId));
            }
            // Runs last so the title and action button reflect the bound summary.
            refreshCard();
        }
    }
}
