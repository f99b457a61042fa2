/*
 * Builds the Port In status card by reading the PortInState status string and filling a headline,
 * two descriptions and the cancel and help controls to match. Queued or retrying requests
 * (WAITING_APPROVE, WAITING, WAITING_RETRY) get the waiting texts, IN_PROGRESS gets the started
 * texts, and any other status keeps the layout's own texts. Clicks go through the small
 * click-listener classes, which read this item's listener and portInState when tapped. highlight()
 * styles the phone number inside the first description.
 */
package app.ui.portin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.api.model.account.PortInState;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.animation.AppUtils;
import app.animation.ViewUtils;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import app.home2.AdapterItem;
import app.prefs.AppConfig;
import app.prefs.UserPreferences;
import app.textexpand.TypefaceSpan;

import java.util.Date;

public class PortInStatusItem extends AdapterItem {

    public Context context;
    public PortInState portInState;
    public PortInStatusListener listener;
    public PortInStatusHolder holder;

    /**
     * Supplies the currency shown in the waiting-state second description; it is built from the
     * application context rather than the item's context.
     */
    public AppConfig regionInfo;

    public PortInStatusItem(Context context, PortInState portInState, PortInStatusListener listener) {
        this.context = context;
        this.portInState = portInState;
        this.listener = listener;
        regionInfo = new AppConfig(AmApplication.getAppContext());
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View view;

        // The card is filled only when a new view is inflated; see the else branch for recycled
        // views.
        if (convertView == null) {
            view = inflater.inflate(R.layout.port_in_status, parent, false);
            {
                holder = new PortInStatusHolder(view);

                final Resources resources = context.getResources();

                // Setup cancel button
                holder.cancelButton.setVisibility(View.GONE);
                // The cancel button and disclaimer start hidden, so only the queued, non-retrying
                // branch below shows them again.
                holder.cancelDisclaimer.setVisibility(View.GONE);

                // Status matching uses exact, case-sensitive equals on portInState.status, so a
                // null status throws here.
                final boolean isInQueue = portInState.status.equals("WAITING_APPROVE") || portInState.status.equals("WAITING");
                final boolean isRetrying = portInState.status.equals("WAITING_RETRY");
                final String currentPlanName = UserPreferences.getInstance().getPlanName();

                if (isInQueue || isRetrying) {

                    // Check if is Circles Switch
                    final boolean isCirclesSwitch = UserPreferences.getInstance().isCirclesSwitchUser();
                    // Switch users get a headline naming their current plan from UserPreferences;
                    // everyone else gets the generic received-request text.
                    if (isCirclesSwitch) {
                        holder.statusText.setText(resources.getString(R.string.porting_number_received_request_circles_switch, currentPlanName));
                    } else {
                        holder.statusText.setText(resources.getString(R.string.porting_number_received_request));
                    }

                    // Description one
                    final String portingNumber = "+" + portInState.countryCode + " " + portInState.portingNumber;
                    // A missing donor network becomes an empty string, which later selects the
                    // no-donor description format.
                    final String donorProvider = portInState.currentDonorNetwork != null ? portInState.currentDonorNetwork.name : "";
                    final String dateStr;
                    // A scheduled request with a start date gets the formatted day and month, a
                    // switch user without one gets the vague wording, and anyone else gets an
                    // empty string, leaving the format's date slot blank.
                    if (portInState.isScheduled && portInState.startDate != null) {
                        dateStr = resources.getString(R.string.porting_number_waiting_description_one_defined, AppUtils.formatDayMonth(portInState.startDate));
                    } else if (isCirclesSwitch) {
                        dateStr = resources.getString(R.string.porting_number_waiting_description_one_vague);
                    } else {
                        dateStr = "";
                    }

                    // An empty porting number hides the first description, since there would be no
                    // number to highlight.
                    if (!portInState.portingNumber.isEmpty()) {
                        final String descriptionOne;
                        if (donorProvider.isEmpty()) {
                            descriptionOne = String.format(resources.getString(R.string.porting_number_waiting_description_one_no_donor), portingNumber, dateStr);
                        } else {
                            descriptionOne = String.format(resources.getString(R.string.porting_number_waiting_description_one), portingNumber, donorProvider, dateStr);
                        }
                        final SpannableString descriptionOneStyled = new SpannableString(descriptionOne);

                        final String phoneNumberWithCountryCode = portingNumber;
                        // The span range comes from searching the formatted text for the number
                        // string; for countryCode 65 and number 91234567 the search string is "+65
                        // 91234567", so the end index is the start plus 12.
                        final int startIndex1 = descriptionOne.indexOf(phoneNumberWithCountryCode);
                        int endIndex1 = startIndex1 + phoneNumberWithCountryCode.length();
                        holder.descriptionOne.setText(highlight(descriptionOneStyled, startIndex1, endIndex1));
                        holder.descriptionOne.setVisibility(View.VISIBLE);
                    } else {
                        holder.descriptionOne.setVisibility(View.GONE);
                    }

                    // Description two
                    final String currentPlanOrSwitch;
                    // Switch users see their plan name in the second description; others see the
                    // generic current-plan wording, both followed by the configured currency.
                    if (isCirclesSwitch) {
                        currentPlanOrSwitch = currentPlanName;
                    } else {
                        currentPlanOrSwitch = resources.getString(R.string.porting_number_waiting_description_two_current);
                    }
                    final String currency = regionInfo.getCurrency();
                    final String descriptionTwo = String.format(resources.getString(R.string.porting_number_waiting_description_two), currentPlanOrSwitch, currency);
                    holder.descriptionTwo.setText(descriptionTwo);

                    // Setup cancel button
                    if (!isRetrying) {
                        // Retrying requests never show cancel; queued ones show the button and,
                        // for switch users only, the disclaimer naming their plan.
                        holder.cancelButton.setVisibility(View.VISIBLE);

                        if (isCirclesSwitch) {
                            holder.cancelDisclaimer.setText(context.getString(R.string.porting_number_cancel_request_circles_switch_disclaimer, currentPlanName));
                            holder.cancelDisclaimer.setVisibility(View.VISIBLE);
                        }
                        // The listener reads portInState.portingNumber at click time, so the
                        // number cancelled is this item's, without the country code.
                        holder.cancelButton.setOnClickListener(new PortInCancelClickListener(PortInStatusItem.this));
                    }

                } else if (portInState.status.equals("IN_PROGRESS")) {

                    // Status text
                    holder.statusText.setText(resources.getString(R.string.porting_number_initiated));

                    // Description one
                    final String phoneNumberWithCountryCode = "+" + portInState.countryCode + " " + portInState.portingNumber;
                    // Unlike the waiting branch, this date includes the year, and startDate is
                    // used without a null check.
                    final String date = AppUtils.formatDayMonthYear(portInState.startDate);
                    final String descriptionOne = String.format(resources.getString(R.string.porting_number_started_description_one), phoneNumberWithCountryCode, date);
                    final SpannableString descriptionOneStyled = new SpannableString(descriptionOne);
                    final int startIndex1 = descriptionOne.indexOf(phoneNumberWithCountryCode);
                    int endIndex1 = startIndex1 + phoneNumberWithCountryCode.length();
                    holder.descriptionOne.setText(highlight(descriptionOneStyled, startIndex1, endIndex1));

                    // Description two
                    holder.descriptionTwo.setText(resources.getString(R.string.porting_number_started_description_two));
                }

                // Setup help button
                holder.helpButton.setOnClickListener(new PortInHelpClickListener(PortInStatusItem.this));
                // Help is wired for every status, including ones matched by neither branch; both
                // the button and the label call the listener's help().
                holder.helpLabel.setOnClickListener(new PortInHelpLabelClickListener(PortInStatusItem.this));
            }
        } else {
            // A recycled view is returned as is, keeping the texts and listeners set when it was
            // first built, and the holder field is left unchanged.
            view = convertView;
        }

        return view;
    }

    /**
     * Styles the characters from idx1 up to idx2 (end exclusive) as blue, 18 dp and bold, then
     * returns the same SpannableString it was given.
     */
    public final SpannableString highlight(SpannableString descriptionOne, int idx1, int idx2) {
        final int blue = ContextCompat.getColor(context, R.color.blue);
        // Spans are set only when idx2 lies within the text and idx1 is before its end; otherwise
        // the string comes back unstyled.
        if (descriptionOne.length() >= idx2 && descriptionOne.length() > idx1) {
            descriptionOne.setSpan(new ForegroundColorSpan(blue), idx1, idx2, 0);
            // Absolute size spans take pixels, so 18 dp is converted through ViewUtils.dpToPx.
            int textSize = ViewUtils.dpToPx(context, 18.0F);
            descriptionOne.setSpan(new AbsoluteSizeSpan(textSize), idx1, idx2, 0);

            try {
                // Loading the font may fail; the text then keeps the default typeface
                Typeface font = ResourcesCompat.getFont(context, R.font.roboto_bold);
                descriptionOne.setSpan(new TypefaceSpan(font), idx1, idx2, 0);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return descriptionOne;
    }

    @Override
    public int getViewType() {
        return R.layout.port_in_status;
    }

    @Override
    public void bindData(BaseDataModel dataModel) {

    }

    /**
     * Receives the cancel and help actions of the status view
     */
    public interface PortInStatusListener {
        /**
         * Receives the number without its country code, as stored in PortInState.portingNumber.
         */
        void cancel(String portingNumber);

        void help();
    }

    public class PortInStatusHolder {

        public final TextView statusText;
        public final TextView descriptionOne;
        public final TextView descriptionTwo;
        public final TextView helpButton;
        public final TextView helpLabel;
        public final TextView cancelButton;
        public final TextView cancelDisclaimer;

        public PortInStatusHolder(View root) {
            statusText = (TextView) root.findViewById(R.id.status_text);

            ImageView imageView = (ImageView) root.findViewById(R.id.image_view);

            descriptionOne = (TextView) root.findViewById(R.id.description_one);
            descriptionTwo = (TextView) root.findViewById(R.id.description_two);

            helpButton = (TextView) root.findViewById(R.id.help_button);
            helpLabel = (TextView) root.findViewById(R.id.help_label);

            cancelButton = (TextView) root.findViewById(R.id.cancel_button);
            cancelDisclaimer = (TextView) root.findViewById(R.id.porting_number_cancel_circles_switch_disclaimer_text);
        }

    }
}
