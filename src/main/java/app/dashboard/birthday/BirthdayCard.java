/*
 * Shows the user's birthday bonus as a dashboard card. The bonus comes from the dashboard
 * response, first in the constructor and again on each bindData. addContentView wraps the inflated
 * layout in BirthdayViews and calls updateBonusViews. updateBonusViews writes the data amount and
 * the expiry date into two TextViews, each with a bold coloured span. The title is built
 * separately from the first name stored in the injected preferences. bindData calls
 * updateBonusViews, so it needs addContentView to have set views first.
 */
package app.dashboard.birthday;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import app.animation.UsageFormatter;
import app.ui.observers.ClickHandler;
import kotlin.Lazy;
import app.prefs.SecurePreferences;
import kotlin.text.StringsKt;
import app.viewmodel2.DashboardMapper;

import com.alsabex.api.model.account.UnitType;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BirthdayBonus;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BirthdayCard extends BaseCardView {

    /**
     * Resolved through Koin on the first getValue call, which happens in getTitle.
     */
    public Lazy<SecurePreferences> userPreferences = org.koin.java.KoinJavaComponent.inject(SecurePreferences.class);
    public BirthdayCardCallback callback;
    public CommonActionDialog.ActionDialogListener dialogListener;
    /**
     * Stays null when no response was given; updateBonusViews then shows the default data text.
     */
    public BirthdayBonus birthdayBonus;
    /**
     * Null until addContentView runs.
     */
    public BirthdayViews views;

    public BirthdayCard(Context context, DashboardResponse dashboardResp, CommonActionDialog.ActionDialogListener actionDialogListener, BirthdayCardCallback birthdayCallback) {
        super(context);
        this.dialogListener = actionDialogListener;
        this.callback = birthdayCallback;
        // A null response leaves birthdayBonus null, and the card falls back to the default bonus
        // text.
        if (dashboardResp != null) {
            this.birthdayBonus = dashboardResp.getBirthdayBonus();
        }
    }

    @Override
    public void bindData(BaseDataModel baseDataModel) {
        // Any other model type is ignored, so the previous bonus and texts stay as they were.
        if (baseDataModel instanceof DashboardResponse) {
            DashboardResponse response = (DashboardResponse) baseDataModel;
            this.birthdayBonus = response.getBirthdayBonus();
            this.birthdayBonus = response.getBirthdayBonus();
            updateBonusViews();
        }
    }

    @Override
    public boolean hasAction() {
        return false;
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the card's view type.
        return R.layout.dashboard_birthday_card_layout;

    }

    @Override
    public String getTitle() {
        StringBuilder message = new StringBuilder();
        message.append(context.getString(R.string.dashboard_birthday_card_title)).append(" ");
        String firstName = userPreferences.getValue().getFirstName();
        // Only a non-empty name is capitalized, which uppercases its first character, so "anna"
        // becomes "Anna". An empty name leaves the title ending in a space, then "! " and the
        // symbol.
        if (firstName.length() != 0) {
            firstName = StringsKt.capitalize(firstName);
        }
        message.append(firstName);
        message.append("! ");
        // The code point lies outside the Basic Multilingual Plane, so Character.toChars returns a
        // two-char surrogate pair, which new String joins into one symbol.
        message.append(new String(Character.toChars(0x1F381)));
        return message.toString();
    }

    @Override
    public void addContentView(View view) {
        views = new BirthdayViews(view);
        // Title text is white on the blue header background.
        DashboardMapper.setTextColor(context, R.color.white, this.holder.titleView);
        this.holder.headerView.setBackgroundResource(R.drawable.cardview_header_background_blue);

        views.useNowButton.setOnClickListener(new ClickHandler(this, 5));
        views.shareButton.setOnClickListener(new app.help.ClickHandler(this, 3));
        // Fills the texts as soon as the views exist, so a bonus passed to the constructor shows
        // without waiting for bindData.
        updateBonusViews();
    }

    public final void updateBonusViews() {
        String data = context.getString(R.string.bonus_data_default);
        if (this.birthdayBonus != null) {
            data = UsageFormatter.formatUnit(this.birthdayBonus.getBirthdayBonusSummary().getData(), UnitType.kilobyte);
            // Style 1 is DateFormat.LONG, formatted in the device's default locale.
            String date = SimpleDateFormat.getDateInstance(1, Locale.getDefault()).format(this.birthdayBonus.getBirthdayBonusSummary().getExpireBy());
            String message = context.getString(R.string.birthday_bonus_sub_message, date);
            SpannableString ss = new SpannableString(message);
            int colorBlack = context.getResources().getColor(R.color.black);
            int start = message.indexOf(date);
            int end = start + date.length();
            // The span is applied only when end is strictly less than the message length, so a
            // date that ends the message stays plain.
            if (ss.length() > end && ss.length() > start) {
                ss.setSpan(new ForegroundColorSpan(colorBlack), start, end, 0);
                ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
            }
            views.bonusSubMessageView.setVisibility(View.VISIBLE);
            views.bonusSubMessageView.setText(ss);
        }
        String message = context.getString(R.string.birthday_bonus_message, data);
        // The amount is assumed to start at index 7 of the formatted message. For example, "1 GB"
        // (4 chars) gets the span over 7..11.
        int start = 7;
        int end = start + data.length();
        SpannableString ss = new SpannableString(message);
        int colorGreen = context.getResources().getColor(R.color.green);
        if (ss.length() > end && ss.length() > start) {
            ss.setSpan(new ForegroundColorSpan(colorGreen), start, end, 0);
            ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
        }
        views.bonusMessageView.setText(ss);
    }

    /**
     * Stored by the constructor but never called in this class.
     */
    public interface BirthdayCardCallback {
    }

    public class BirthdayViews {
        public final TextView useNowButton;
        public final TextView shareButton;
        public final TextView bonusMessageView;
        public final TextView bonusSubMessageView;

        public BirthdayViews(View view) {
            useNowButton = (TextView) view.findViewById(R.id.use_now_button);
            shareButton = (TextView) view.findViewById(R.id.share_birthday_bonus);
            bonusMessageView = (TextView) view.findViewById(R.id.birthday_bonus_message);
            bonusSubMessageView = (TextView) view.findViewById(R.id.birthday_bonus_sub_message);
        }
    }
}
