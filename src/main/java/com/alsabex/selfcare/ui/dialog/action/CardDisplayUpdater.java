/*
 * Updates the card section of the action dialog from a card number and a card-type name: it
 * switches between the card row and the no-card row, shows the number's last eight characters and
 * sets the card-type icon.
 */
package com.alsabex.selfcare.ui.dialog.action;

import android.view.View;

import app.animation.AppUtils;

import com.alsabex.api.model.account.CreditCardType;

public class CardDisplayUpdater implements Runnable {

    public final CommonActionDialog dialog;
    public final String cardNumber;
    public final String cardTypeName;
    public final boolean maskNumber;

    public CardDisplayUpdater(final CommonActionDialog dialog,
                              final boolean maskNumber,
                              final String cardNumber,
                              final String cardTypeName) {
        this.dialog = dialog;
        this.maskNumber = maskNumber;
        this.cardNumber = cardNumber;
        this.cardTypeName = cardTypeName;
    }

    @Override
    public void run() {

        // maskNumber true shows the button view and hides the no-card view; false does the
        // reverse.
        if (maskNumber) {
            dialog.views.boostNoCardView.setVisibility(View.GONE);
            dialog.views.boostButtonView.setVisibility(View.VISIBLE);
        } else {
            dialog.views.boostButtonView.setVisibility(View.GONE);
            dialog.views.boostNoCardView.setVisibility(View.VISIBLE);
        }

        // cardNumber must not be null. Numbers of eight characters or fewer leave the text
        // unchanged; for a 16-character number, substring(8) keeps the last 8.
        if (cardNumber.length() > 8) {
            dialog.views.cardNumberText.setText(cardNumber.substring(cardNumber.length() - 8));
        }

        CreditCardType cardType = null;
        // An unknown type name is logged and leaves the current icon in place.
        try {
            cardType = CreditCardType.valueOf(cardTypeName);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if(cardType != null) {
            int defaultCardDrawable = AppUtils.getCreditCardIcon(cardType);
            dialog.views.boostCardTypeImage.setImageResource(defaultCardDrawable);
        }
    }
}
