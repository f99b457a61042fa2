/*
 * Shows a confirmation dialog for an updated credit card. Its content comes from a static
 * CardUpdateConfig that a caller fills before the activity starts. The activity copies
 * CardUpdateConfig.current when it is constructed, and the overridden getters fall back to string
 * resources when the config's title, subtitle or image URL field is empty. onCreate binds the done
 * button and the card views, then formats the card's last four digits with a prefix picked by card
 * type, and shows or hides the card-type icon.
 */
package com.alsabex.selfcare.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.api.model.account.CreditCardType;
import com.alsabex.selfcare.id.R;

import app.animation.AppUtils;

import app.http.request.ApiParsers;

import crash.CrashReporter;

import app.support5.CodeFormatter;

import selfcare.dialog.support.CreditCardUpdateCloseListener;

import ui.dialog.DialogContent;
import ui.dialog.InfoDialogActivity;

public class CreditCardUpdateDialog extends InfoDialogActivity {

    /**
     * Read once at construction, so if no caller set current beforehand this is null, which
     * onCreate catches.
     */
    public CardUpdateConfig config = CardUpdateConfig.current;
    public CardViews views2;

    @Override
    public int getLayoutRes() {
        return R.layout.update_creditcard_dialog_layout;
    }

    @Override
    public String getDialogTitle() {
        if (!TextUtils.isEmpty(config.title)) {
            return config.title;
        } else {
            return getString(R.string.credit_card_update_dialog_title);
        }
    }

    @Override
    public String getDescriptionText() {
        return config.description;
    }

    @Override
    public String getSubtitle() {
        if (!TextUtils.isEmpty(config.subtitle)) {
            return config.subtitle;
        } else {
            return getString(R.string.credit_card_update_dialog_subtitle);
        }
    }

    @Override
    public String getExtraInfo() {
        if (!TextUtils.isEmpty(config.imageUrl)) {
            return config.imageUrl;
        } else {
            return getString(R.string.credit_card_updated_extra_info);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so any getter called from then on reads an empty config
        // instead of dereferencing null, while the missing config is still reported to
        // CrashReporter.
        if (config == null) {
            config = new CardUpdateConfig();
            final Throwable throwable = new Throwable("Somehow the credit card update dialog build is null!" +
                    "\nDialog creation is through unexpected calls.");
            CrashReporter.getInstance().report(throwable);
        }

        super.onCreate(savedInstanceState);
        this.views2 = new CardViews(findViewById(android.R.id.content));

        views2.doneButton.setOnClickListener(new CreditCardUpdateCloseListener(this));

        // The raw cardType string is parsed once, and the enum drives both the number prefix and
        // the icon: American Express gets its own prefix resource, and every other type gets the
        // common one.
        CreditCardType ccType = ApiParsers.parseCreditCardType(config.cardType);
        final String formattedCardNumber = CodeFormatter.formatCardNumber(
                getString(ccType == CreditCardType.AMERICAN_EXPRESS ? R.string.profile_credit_card_prefix_amex :
                        R.string.profile_credit_card_prefix, config.lastFour), ccType);

        views2.cardNumberView.setText(formattedCardNumber);
        // For NONE the icon is set to GONE, so it takes no layout space.
        if (ccType != CreditCardType.NONE) {
            final int ccIconRes = AppUtils.getCreditCardIcon(ccType);

            views2.cardTypeImage.setVisibility(View.VISIBLE);
            views2.cardTypeImage.setImageResource(ccIconRes);
        } else {
            views2.cardTypeImage.setVisibility(View.GONE);
        }

    }

    public class CardViews {
        public final TextView cardNumberView, doneButton;
        public final ImageView cardTypeImage;

        public CardViews(View parent) {
            this.cardNumberView = (TextView) parent.findViewById(R.id.credit_card_number);
            this.cardTypeImage = (ImageView) parent.findViewById(R.id.credit_card_type_image);
            this.doneButton = (TextView) parent.findViewById(R.id.done_button);
        }
    }

    /**
     * Carries the card's last four digits and its raw type string alongside the shared
     * DialogContent texts, and current is the static slot a launcher fills for the next dialog.
     */
    public static class CardUpdateConfig extends DialogContent {

        public static CardUpdateConfig current;

        public String lastFour, cardType;

    }

}
