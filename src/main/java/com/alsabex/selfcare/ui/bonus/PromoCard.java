/*
 * Promo-code entry card: addContentView builds a PromoViewHolder over the content view and routes
 * validate-button clicks to a BonusSearchClickListener holding this card. The holder's text
 * watcher enables the button only for non-blank input. The caller reports back through
 * onValidationResult or setInputEnabled, both of which end in resetState, and PromoCardListener is
 * the callback the container passes in for submitted codes.
 */
package com.alsabex.selfcare.ui.bonus;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.animation.ViewAnimations;

import analytics.AnalyticsTracker;
import app.bonus.BonusSearchClickListener;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import logging.Logger2;
import com.google.android.material.internal.TextWatcherAdapter;
import tracking.EventTracker;
import app.animation.ViewUtils;

public class PromoCard extends BaseCardView {

    public final static int ZERO_VALUE = 0;
    /**
     * Null until addContentView runs; setInputEnabled and onValidationResult dereference it
     * directly, while setPromoCode skips when it is null.
     */
    public PromoViewHolder holder2;
    public PromoCardListener listener;

    public String promoCardId = "182f7427-ef4c-4a13-862f-4b2ca5a82dd8";
    public String promoCodeId = "3dd6a4f8-2ce7-4bae-9a5b-682dedb5ff55";


    public PromoCard(Context context, PromoCardListener promoCardListener) {
        super(context);
        listener = promoCardListener;
    }

    public interface PromoCardListener {
        void onPromoCodeSubmitted(String promoCode);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.promo_card_title);
    }

    @Override
    public void addContentView(View view) {
        holder2 = new PromoViewHolder(view);
        holder2.validateButton.setOnClickListener(new BonusSearchClickListener(this));
    }

    public class PromoViewHolder {
        public final View validateButton;
        public final View progressView;
        public final EditText promoCodeInput; //Text input

        /**
         * Initialised before the constructor body assigns promoCodeInput and validateButton, but
         * it only runs on later text changes, by which time both are set. Example: input "  "
         * trims to empty, so the button is disabled and faded to 0.2 alpha over 500 ms.
         */
        public TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String input = promoCodeInput.getText().toString().trim();
                boolean enableButton = !TextUtils.isEmpty(input);
                float alpha = enableButton? 1.0f : 0.2f;
                validateButton.setEnabled(enableButton);
                ViewAnimations.fadeTo(validateButton, 500, alpha);
            }
        };

        public PromoViewHolder(View view) {
            validateButton = view.findViewById(R.id.validate_button);
            progressView = view.findViewById(R.id.progress);
            promoCodeInput = (EditText)view.findViewById(R.id.promo_code_input_text);
            promoCodeInput.addTextChangedListener(textWatcher);
            // Filters also apply to setText, so prefilled codes from setPromoCode are upper-cased
            // and cut to 18 characters too.
            promoCodeInput.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new InputFilter.LengthFilter(18)});
            // Only logs the input's enabled and clickable state; returning false leaves the touch
            // to the EditText's normal handling.
            promoCodeInput.setOnTouchListener((v, event) -> {
                int zeroValue = ZERO_VALUE;
                Logger2.tag("a").debug("Promo code input text is Enabled : " +
                promoCodeInput.isEnabled() + " isClickable : " + promoCodeInput.isClickable());
                return false;
            });
            promoCodeInput.setFocusable(true);
        }

        /**
         * Restores the idle look: button back to full opacity over 400 ms, spinner hidden, input
         * re-enabled and focused with the keyboard shown.
         */
        public void resetState() {
            ViewAnimations.fadeTo(validateButton, 400, 1.0f);
            progressView.setVisibility(View.GONE);
            promoCodeInput.setEnabled(true);
            promoCodeInput.requestFocus();

            promoCodeInput.setClickable(true);
            ViewUtils.showKeyboard(promoCodeInput);
        }

    }

    @Override
    public void bindData(BaseDataModel model) {
    }

    /**
     * resetState re-enables the input in every case, so passing false still leaves it enabled.
     */
    public void setInputEnabled(boolean inputEnabled) {
        if (inputEnabled) {
            holder2.promoCodeInput.setEnabled(true);
            holder2.promoCodeInput.setClickable(true);
            holder2.promoCodeInput.requestFocus();
        }
        holder2.resetState();
    }

    /**
     * On success the event is tracked, the keyboard hidden and the field cleared, which through
     * the watcher disables the button; on failure the input is re-enabled and focused for another
     * try.
     */
    public void onValidationResult(boolean success) {
        if (success) {
            EventTracker.track("promoCodeUsed", "Promo Code", "Promo Code Used", "", 0);
            ViewUtils.hideKeyboard(holder2.promoCodeInput);
            holder2.promoCodeInput.setText("");
        } else {
            holder2.promoCodeInput.setEnabled(true);
            holder2.promoCodeInput.setClickable(true);
            holder2.promoCodeInput.requestFocus();
        }
        holder2.resetState();
    }

    public void setPromoCode(String promoCode) {
        if (null != holder2) holder2.promoCodeInput.setText(promoCode);
    }

    @Override
    public int getViewType() {
        // The layout id also serves as the view type.
        return R.layout.promo_code_layout;
    }

    @Override
    public boolean hasAction() {
        return false;
    }

}
