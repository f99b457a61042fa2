/*
 * Builds the referral card on the bonus dashboard from a BonusScreenDataModel, wrapping its
 * referral data and leader score in a ValraRixModel. addContentView creates the view holder and
 * calls updateCard; bindData later swaps in new data and calls it again, so the holder must exist
 * before bindData brings data. updateCard fills the image, title, description and code, wires the
 * share and edit buttons, and schedules up to three delayed tooltip runnables that read this
 * item's context, holder and viewHolder. Whether each tooltip appears depends on user_guide
 * preference flags and, for the reminder, on the launch count and calendar quarter.
 */
package app.bonus;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.api.model.account.BasicDataModel;
import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BonusType;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.data.model.ValraRixModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;

import app.animation.UsageFormatter;
import app.listeners.ClickActionListener;
import app.payloads.StringUtils;
import app.payment.prefs.UserGuide;
import app.prefs2.PreferenceStore;
import app.referral2.ReferralAnalytics;
import app.ui.observers.ActionClickListener;

import java.util.Calendar;

public class ValraRixItem extends BaseCardView {

    public BonusActionListener listener;
    /**
     * Created in addContentView and null until then; ReminderTooltipRunnable anchors its tooltip
     * on its codeView.
     */
    public ValraRixViewHolder viewHolder;

    /**
     * Set once the edit tip is scheduled, so later updateCard calls on the same item do not post
     * it again.
     */
    public boolean tipShown = false;
    public String shareCampaignId = "3dd6a4f8-2ce7-4bae-9a5b-682dedb5ff55";
    public String shareTemplateId = "a67550d6-3c8d-48da-963f-f15a9815a1cb";
    /**
     * Selects the circleszero variants of the description strings.
     */
    public boolean circlesZero;

    public BonusScreenDataModel screenData;
    public ValraRixModel valraRix;
    public ReferralAnalytics shareTracker;

    /**
     * screenData must not be null, since the model is built from it right away.
     */
    public ValraRixItem(Context context, BonusScreenDataModel screenData, BonusActionListener listener, boolean circlesZero) {
        super(context);
        this.screenData = screenData;
        this.valraRix = new ValraRixModel(screenData.referralDataModel, screenData.leaderScoreRating);
        this.listener = listener;
        this.circlesZero = circlesZero;
    }

    @Override
    public boolean supportsAnimation() {
        return false;
    }

    /**
     * Editing is offered only when the leader score's bonusDataGB is at least 3 and no old
     * referral code exists. Example: 2.5 gives false, so the edit button is hidden and
     * getActionIconRes returns 0.
     */
    @Override
    public boolean hasAction() {
        return valraRix != null && valraRix.referralDataModel != null
                && valraRix.leaderScoreRating != null && valraRix.leaderScoreRating.bonusDataGB >= 3d &&
                TextUtils.isEmpty(valraRix.referralDataModel.oldReferralCode);
    }

    @Override
    public int getActionIconRes() {
        if (hasAction()) {
            return R.drawable.ic_profile_edit;
        }
        return 0;
    }

    /**
     * Returns true when the bonus history does not contain any referral bonus yet.
     */
    public final boolean isFirstReferral() {
        // An empty history list counts as a first referral.
        boolean isFirst = true;
        for (BonusHistoryModel bonusHistory : screenData.bonusHistoryList) {
            if (bonusHistory.bonusType.equals(BonusType.referral)) {
                isFirst = false;
                break;
            }
        }
        return isFirst;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void bindData(BaseDataModel data) {
        // Data of any other type is ignored, and the card keeps its current content.
        if (data != null && data instanceof BonusScreenDataModel) {
            BonusScreenDataModel model = (BonusScreenDataModel) data;
            screenData = model;
            valraRix = new ValraRixModel(model.referralDataModel, model.leaderScoreRating);
            updateCard();
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        // do nothing here
    }

    @Override
    public boolean hasHiddenHeader() {
        return true;
    }

    @Override
    public void addContentView(View contentView) {
        viewHolder = new ValraRixViewHolder(contentView);
        // remove default card background
        holder.cardView.setBackgroundResource(0);


        shareTracker = new ReferralAnalytics();
        updateCard();
    }

    @Override
    public int getViewType() {
        return R.layout.cc_referral_cardview;
    }

    private void updateCard() {
        // in case actionicon state change
        updateActionButton();

        // The action icon is refreshed before this guard, so it follows hasAction even without
        // referral data; everything after this needs referralDataModel.
        if (valraRix == null || valraRix.referralDataModel == null) return;

        viewHolder.imageView.setImageResource(isFirstReferral() ? R.drawable.ic_first_referral : R.drawable.ic_other_referral);

        // use title and description text from the share details if available
        if (valraRix.referralDataModel.shareDetails == null || TextUtils.isEmpty(valraRix.referralDataModel.shareDetails.bannerTitle)) {
            // Type-based titles are used only when the share details lack a bannerTitle.
            String title = isFirstReferral()
                    ? context.getString(R.string.referral_title_first_friend)
                    : context.getString(R.string.referral_title_other_friend);
            viewHolder.titleView.setText(title);
        } else {
            viewHolder.titleView.setText(valraRix.referralDataModel.shareDetails.bannerTitle);
        }

        // When bannerText is missing, the description is built from local strings, and this branch
        // also resets the image and title, so a server bannerTitle stays on screen only when
        // bannerText is present too.
        if (valraRix.referralDataModel.shareDetails == null || TextUtils.isEmpty(valraRix.referralDataModel.shareDetails.bannerText)) {
            SpannableString description = new SpannableString("");
            if (isFirstReferral()) {
                viewHolder.imageView.setImageResource(R.drawable.ic_first_referral);
                viewHolder.titleView.setText(R.string.referral_title_first_friend);
                int formatResId = circlesZero ?
                        R.string.referral_description_first_friend_circleszero : R.string.referral_description_first_friend;
                String firstMonth = formatDataAllowance(valraRix.referralDataModel.firstReferralBonusDataModel,
                        valraRix.referralDataModel.firstReferralIsRecurrent);
                String nextMonth = formatDataAllowance(valraRix.referralDataModel.bonusDataModel,
                        valraRix.referralDataModel.isRecurrent);

                // The first-referral string takes the first-month allowance and the following
                // allowance as its two arguments.
                String text = context.getString(formatResId, firstMonth, nextMonth);

                String oldCode = valraRix.referralDataModel.oldReferralCode;
                if (!TextUtils.isEmpty(oldCode)) {
                    // An old code adds a blank line, then a message naming that code, below the
                    // description.
                    text += '\n' + "\n" + context.getString(R.string.referral_old_code_message, oldCode);
                }
                // Bolds firstMonth.length() characters starting at offset 10 of the final text;
                // for example, a 3-character firstMonth styles offsets 10 to 13 when the text is
                // longer than 13 characters.
                description = styleBoldSpan(text, 10, firstMonth.length(), null);
            } else {
                viewHolder.imageView.setImageResource(R.drawable.ic_other_referral);
                viewHolder.titleView.setText(R.string.referral_title_other_friend);
                int formatResId = circlesZero ?
                        R.string.referral_description_other_friend_circleszero : R.string.referral_description_other_friend;
                String nextMonth = formatDataAllowance(valraRix.referralDataModel.bonusDataModel,
                        valraRix.referralDataModel.isRecurrent);

                String text = context.getString(formatResId, nextMonth);

                String oldCode = valraRix.referralDataModel.oldReferralCode;
                if (!TextUtils.isEmpty(oldCode)) {
                    text += '\n' + "\n" + context.getString(R.string.referral_old_code_message, oldCode);
                }
                // The same styling, at offset 5 over the length of nextMonth.
                description = styleBoldSpan(text, 5, nextMonth.length(), null);
            }

            viewHolder.descriptionView.setText(description);

            if (valraRix.referralDataModel.waivePrice != null) {
                String waiveFee = UsageFormatter.formatPrice(valraRix.referralDataModel.waivePrice, true);
                String text = context.getString(R.string.referral_code_discount_message, waiveFee);
            }
        } else {
            viewHolder.descriptionView.setText(valraRix.referralDataModel.shareDetails.bannerText);
        }

        String code = valraRix.referralDataModel.referralCode;
        // An empty code leaves codeView with whatever text it already had.
        if (!TextUtils.isEmpty(code)) {
            viewHolder.codeView.setText(code);
        }

        viewHolder.shareButton.setOnClickListener(new ActionClickListener(this, 1));
        // INVISIBLE keeps the button's space in the layout when editing is not offered.
        viewHolder.editButton.setVisibility(hasAction() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.editButton.setOnClickListener(new ClickActionListener(this, 3));

        // Scheduled only if editing is available and the tip's flag in user_guide is unset;
        // ReferralEditTipRunnable sets that flag.
        if (!tipShown) {
            Context applicationContext = context.getApplicationContext();
            new androidx.lifecycle.MutableLiveData<>();
            if (hasAction() && !applicationContext.getSharedPreferences("user_guide", Context.MODE_PRIVATE)
                    .getBoolean("referral_code_edit_available_tip", false)) {
                tipShown = true;
                // The delays of 1300, 1500 and 2000 ms make the edit tip, reminder and code tip
                // appear in that order.
                holder.contentView.postDelayed(new ReferralEditTipRunnable(this), 1300);
            }
        }

        if (holder.contentView != null) {
            PreferenceStore prefs = new UserGuide(context);

            int appLaunchCount = prefs.getPreferences().getInt("launch_count", 0);
            // shown is true while the reminder flag is unset, meaning the reminder may still
            // appear this quarter.
            boolean shown = !prefs.getPreferences().getBoolean("reminder_referral_code", false);
            boolean tapped = prefs.getPreferences().getBoolean("reminder_referral_code_has_tapped_share", false);
            int prevQuarter = prefs.getPreferences().getInt("reminder_referral_code_cached_quarter", 0);
            Calendar currDate = Calendar.getInstance();
            int month = currDate.get(Calendar.MONTH);
            // Maps the zero-based month to quarter 1 to 4; May (month 4) gives ceil(5 / 3) = 2,
            // and December (11) gives 4.
            int quarter = (int) Math.ceil((month + 1) / 3f);
            // On a first run or in a new quarter, the stored quarter is updated and the reminder
            // flag is cleared, so the reminder may return once per quarter; only the quarter
            // number is stored, not the year.
            if (prevQuarter == 0 || prevQuarter != quarter) {
                prefs.putInt("reminder_referral_code_cached_quarter", quarter);
                prefs.putBoolean("reminder_referral_code", false);
                shown = true;
            }
            // The reminder needs more than 15 launches, an unset flag for this quarter, and no
            // recorded tap on share.
            boolean canShowReminder = appLaunchCount > 15 && shown && !tapped;
            if (canShowReminder) {
                holder.contentView.postDelayed(new ReminderTooltipRunnable(this), 1500);
            }
        }

        if (holder.contentView != null) {
            UserGuide prefs = new UserGuide(context);
            // The flag is written only when the code tooltip closes, so until then every
            // updateCard call schedules it again.
            boolean viewed = prefs.getPreferences().getBoolean("bonus_referral_code_tip", false);
            if (!viewed) {
                holder.contentView.postDelayed(new ReferralCodeTipRunnable(this, prefs), 2000);
            }
        }
    }

    /**
     * A null data model falls back to "200MB"; recurrent amounts get the monthly suffix appended
     * directly, while others get a space and the one-month suffix.
     */
    public final String formatDataAllowance(BasicDataModel dataModel, boolean isRecurrent) {
        String data = dataModel != null
                ? UsageFormatter.formatUnit(dataModel.getValue(), dataModel.getUnit())
                : "200MB";
        return isRecurrent
                ? StringUtils.concat(data, context.getString(R.string.monthly_postfix))
                : data + " " + context.getString(R.string.one_month_postfix);
    }

    /**
     * Holds the card's child views, looked up once in addContentView.
     */
    public class ValraRixViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final TextView codeView;
        public final ImageView editButton;
        public final TextView shareButton;
        public final ImageView imageView;

        public ValraRixViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.referral_title);
            codeView = (TextView) view.findViewById(R.id.referral_code);
            shareButton = (TextView) view.findViewById(R.id.referral_share_button);
            descriptionView = (TextView) view.findViewById(R.id.referral_description);
            editButton = (ImageView) view.findViewById(R.id.referral_edit_code);
            imageView = (ImageView) view.findViewById(R.id.referral_image);
        }
    }

    /**
     * Colours and bolds {@code bold} characters of the text, starting at {@code index}.
     */
    public final SpannableString styleBoldSpan(String text, int index, int bold, String colorString) {
        SpannableString spannableString = new SpannableString(text);
        int colorRes = context.getResources().getColor(R.color.black);

        // Styling is applied only when the text is strictly longer than index + bold, so a span
        // ending exactly at the text's end is skipped. Example: length 16, index 10 and bold 6
        // give 16 > 16, which is false, so the text stays plain.
        if (spannableString.length() > index + bold && spannableString.length() > index) {
            spannableString.setSpan(new ForegroundColorSpan(colorRes), index, index + bold, 0);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + bold, 0);
        }
        if (!TextUtils.isEmpty(null) && text.indexOf(null) != -1) {
            throw null;
        }
        return spannableString;
    }
}
