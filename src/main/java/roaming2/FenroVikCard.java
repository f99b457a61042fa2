/*
 * Shows a roaming card on the dashboard: a title naming the roaming location, a list of data
 * rates, a list of voice and SMS rates, and a highlighted warning built from the summary's notice
 * label when the device's current network differs from the summary's network. The roaming summary
 * is taken from the DashboardResponse in the constructor and again in bindData, and every view
 * method reads it from that shared field. addContentView must run before updateCard, because it
 * builds CardViews, which collapses the title and body to zero height. updateCard then fills the
 * views and, when asked to animate, expands them after a delay.
 */
package roaming2;

import android.content.Context;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;


import analytics.AnalyticsTracker;
import app.animation.AppUtils;
import app.animation.ViewUtils;
import app.help.ClickHandler;
import app.home2.ItemAdapter;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DataLabel;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.FenroVikSummary;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;

import java.util.List;

public class FenroVikCard extends BaseCardView {

    public CardViews cardViews;
    public DashboardResponse dashboardResponse;
    /**
     * Null when the response's roaming card has no summary; the methods below then show only the
     * plain title and hide the warning.
     */
    public FenroVikSummary roamingSummary;

    public FenroVikCard(Context context, DashboardResponse dashboardResponse) {
        super(context);
        this.dashboardResponse = dashboardResponse;
        // The constructor dereferences getFenroVik() without a check, so a response with no
        // roaming card fails here, while roamingSummary itself may still be null.
        this.roamingSummary = dashboardResponse.getFenroVik().getFenroVikSummary();
    }

    @Override
    public void bindData(BaseDataModel responseModel) {
        if (responseModel instanceof DashboardResponse) {
            this.dashboardResponse = (DashboardResponse) responseModel;
            this.roamingSummary = dashboardResponse.getFenroVik().getFenroVikSummary();
            // Passes false, so rebinding refills the views without running the expand animation
            // again; updateCard reads cardViews, so addContentView must have run first.
            updateCard(false);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.dashboard_roaming_card_layout;
    }

    @Override
    public String getTitle() {
        String titleString = context.getString(R.string.dashboard_roaming_card_title);
        // For example, location "Singapore" gives "<title> - in Singapore*"; a null or empty
        // location leaves the bare title.
        if (roamingSummary != null && roamingSummary.getLocation() != null) {
            String location = roamingSummary.getLocation();
            if (!TextUtils.isEmpty(location)) {
                titleString = titleString + " - in " + location + "*";
            }
        }
        return titleString;
    }

    @Override
    public boolean hasAction() {
        // Like the other methods, this treats a null roamingSummary as having nothing to show.
        return this.roamingSummary != null && (!AppUtils.isEmptyList(this.roamingSummary.getVoiceLabel()) || !AppUtils.isEmptyList(this.roamingSummary.getSmsLabel()));
    }


    @Override
    public void addContentView(View contentView) {
        // CardViews collapses the title and body, so it has to be built before updateCard(true)
        // expands them again.
        cardViews = new CardViews(contentView);
        cardViews.warningLayout.setOnClickListener(new ClickHandler(this, 5));
        updateCard(true);
        if (roamingSummary != null && roamingSummary.getLocation() != null) {
            String countryCode = roamingSummary.getLocation();
            // The event label is the summary's location text, logged each time the content view is
            // attached.
            AnalyticsTracker.DEFAULT.trackEvent("fenroVikVisible", "Dashboard", "Roaming Card Visible In Dashboard", countryCode);
        }
    }

    public final void updateCard(final boolean animate) {
        holder.titleView.setText(getTitle());

        String message = "";
        if (roamingSummary != null && !AppUtils.isBlank(roamingSummary.getNoticeLabel())) {
            message = roamingSummary.getNoticeLabel();
        }

        // isChange stays false without a notice label, so the warning is hidden whenever there is
        // no text to show.
        boolean isChange = false;
        if (roamingSummary != null && !AppUtils.isBlank(roamingSummary.getNoticeLabel())) {
            // the network operator string is the MCC (3 digits) followed by the MNC
            String networkOperator = ((TelephonyManager) AmApplication.getInstance().getSystemService("phone"))
                    .getNetworkOperator();
            // Both codes stay 0 when the device reports no operator or a non-numeric one; for
            // operator "12345", mcc is 123 and mnc is 45.
            int mnc = 0;
            if (!TextUtils.isEmpty(networkOperator)) {
                try {
                    mnc = Integer.parseInt(networkOperator.substring(3));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            String mccOperator = ((TelephonyManager) AmApplication.getInstance().getSystemService("phone"))
                    .getNetworkOperator();
            int mcc = 0;
            if (!TextUtils.isEmpty(mccOperator)) {
                try {
                    mcc = Integer.parseInt(mccOperator.substring(0, 3));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            int mnc2 = roamingSummary.getMnc();
            int mcc2 = roamingSummary.getMcc();
            // The warning is suppressed only when the summary names a network (both codes
            // non-zero) that equals the device's. A summary code of 0 always counts as a change,
            // and summary 123/45 against device 123/46 also shows the warning.
            if (mnc2 != 0 && mcc2 != 0 && mnc2 == mnc && mcc2 == mcc) {
                isChange = false;
            } else {
                isChange = true;
            }
        }

        boolean showMessage = isChange && !TextUtils.isEmpty(message);
        cardViews.warningLayout.setVisibility(showMessage ?  View.VISIBLE : View.GONE);
        if (showMessage) {

            // The notice label is placed into the warning string resource; the spans below then
            // colour, bold and resize the characters from offset 40 for the label's length.
            String messageDisplay = context.getString(R.string.roaming_card_warning_message, message);
            int mnoLen = message.length();
            SpannableString spannableString = new SpannableString(messageDisplay);
            int mnoColor = context.getResources().getColor(R.color.blue);
            int startPos = 40;
            int endPos = startPos + mnoLen;
            // Spans are set only when the formatted text runs past offset 40 plus the label
            // length, so a shorter text shows the message without styling rather than with a span
            // out of range.
            if (spannableString.length() > endPos && spannableString.length() > startPos) {
                spannableString.setSpan(new ForegroundColorSpan(mnoColor), startPos, endPos, 0);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, 0);
                int size = ViewUtils.dpToPx(context, 11.0F);
                spannableString.setSpan(new AbsoluteSizeSpan(size), 40, endPos, 0);
            }
            cardViews.warningText.setText(spannableString);

            final AnalyticsTracker.AnalyticsTrackerImpl analyticsTracker = AnalyticsTracker.DEFAULT;
            analyticsTracker.trackEvent("dataRoamingRecommendationViewed", "Dashboard", "Data Roaming Recommendation Viewed", "");
        }

        // Nothing below runs without a summary, so the lists keep whatever adapter they had
        // before.
        if (roamingSummary == null) {
            return;
        }

        List<DataLabel> dataLabelList = roamingSummary.getDataLabel();
        // The data list gets its single data row only for a non-empty data label list; otherwise
        // its old adapter is left in place. Its height is fitted after the adapter is set, so the
        // list shows all rows inside the card.
        if (!AppUtils.isEmptyList(dataLabelList)) {
            DataLabelAdapter adapter = new DataLabelAdapter(context, dataLabelList);
            cardViews.dataList.setAdapter(adapter);
            ViewUtils.fitListViewHeight(cardViews.dataList);
        }

        // The rate list and the expand animation wait 2500 ms after updateCard; the runnable
        // re-reads roamingSummary, so a bindData in between shows the newer summary.
        cardViews.root.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (roamingSummary != null) {
                    RoamingRateAdapter adapter = new RoamingRateAdapter(context, roamingSummary.getVoiceLabel(), roamingSummary.getSmsLabel());
                    cardViews.rateList.setAdapter(adapter);
                    ViewUtils.fitListViewHeight(cardViews.rateList);
                }

                // Only the first fill from addContentView expands the collapsed title to
                // card_title_height and the body to match-parent, then posts FenroVikRevealTask.
                if (animate) {

                    int endHeight = context.getResources().getDimensionPixelSize(R.dimen.card_title_height);
                    expand(holder.titleLayout, holder.titleLayout, endHeight);
                    expand(cardViews.smallCard, cardViews.smallCard, ViewGroup.LayoutParams.MATCH_PARENT);

                    cardViews.root.post(new FenroVikRevealTask(FenroVikCard.this));
                }
            }
        }, 2500);
    }

    /**
     * Holds the card's content views. Its constructor also puts the card into its collapsed
     * starting state, which it reaches through the enclosing card's holder.
     */
    public class CardViews {

        public final ListView dataList;
        public final TextView warningText;
        public final View warningLayout;
        public final ListView rateList;
        public final View smallCard;
        public final View root;

        public CardViews(View parent) {
            this.root = parent;
            this.dataList = parent.findViewById(R.id.roaming_rate_list1);
            this.warningText = parent.findViewById(R.id.roaming_data_warning);
            this.warningLayout = parent.findViewById(R.id.roaming_data_warning_layout);
            this.rateList = parent.findViewById(R.id.roaming_rate_list);
            this.smallCard = parent.findViewById(R.id.small_cardview);


            // Height 0 and a hidden bottom view keep the card collapsed until updateCard's delayed
            // expand runs.
            ViewGroup.LayoutParams params = holder.titleLayout.getLayoutParams();
            params.height = 0;
            holder.titleLayout.setLayoutParams(params);
            holder.bottomView.setVisibility(View.GONE);
            params = smallCard.getLayoutParams();
            params.height = 0;
            smallCard.setLayoutParams(params);

            ViewGroup parentPanel = holder.container;
            FrameLayout.LayoutParams marginParams = (FrameLayout.LayoutParams)parentPanel.getLayoutParams();
            // Top and bottom margins are cleared while collapsed; FenroVikRevealTask restores
            // them later.
            marginParams.setMargins(marginParams.leftMargin, 0, marginParams.rightMargin, 0);
            parentPanel.setLayoutParams(marginParams);
        }
    }

    /**
     * Wraps the whole data label list into one row with the data icon and title; a null list
     * leaves the adapter empty.
     */
    public class DataLabelAdapter extends ItemAdapter {

        public DataLabelAdapter(Context context, List<DataLabel> dataLabelList) {
            super(context);

            if (dataLabelList != null) {

                RoamingItemCard item = new RoamingItemCard(
                        context,
                        R.drawable.ic_roaming_data,
                        R.string.roaming_data_title,
                        dataLabelList, true);

                addItem(item);
            }
        }
    }

    /**
     * Adds a voice row and then an SMS row, each only when its list is non-null, so the adapter
     * holds zero, one or two rows.
     */
    public class RoamingRateAdapter extends ItemAdapter {

        public RoamingRateAdapter(Context context, List<DataLabel> voiceList, List<DataLabel> smsList) {
            super(context);

            if (voiceList != null) {
                RoamingItemCard item = new RoamingItemCard(
                        context,
                        R.drawable.ic_roaming_voice,
                        R.string.roaming_voice_title,
                        voiceList, true);
                addItem(item);
            }

            if (smsList != null) {
                RoamingItemCard item = new RoamingItemCard(
                        context,
                        R.drawable.ic_roaming_sms,
                        R.string.roaming_sms_title,
                        smsList, true);

                addItem(item);
            }
        }
    }
}
