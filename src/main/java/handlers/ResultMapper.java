package handlers;

import android.graphics.Bitmap;

import app.core.Preconditions;

import app.roaming.SettingMarketingItem;

import app.prefs.UserPreferences;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import profile2.ProfileResponse;
import profilemenu.PaymentInfoItem;
import settings.RoamingResponse;
import app.settings3.SettingsRepository;

/**
 * Function whose mapping depends on mode; source is cast per branch.
 */
public final class ResultMapper implements Function {

    public final int mode;
    public final Object source;

    public ResultMapper(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object apply(Object v) throws IOException {
        switch (mode) {
            case 0: {
                AvatarUploader uploader = (AvatarUploader) source;
                ProfileResponse response = (ProfileResponse) v;
                ProfileResponse.PaymentInfo paymentInfo = response.getPaymentInfo();
                // Card fields are read with null checks at every level, so a response without
                // payment info or card stores null preferences.
                String savedDigits = null;
                ProfileResponse.Card card;
                String lastDigits;
                if (paymentInfo != null && (card = paymentInfo.getCard()) != null) {
                    lastDigits = card.getLastDigits();
                } else {
                    lastDigits = null;
                }
                ProfileResponse.PaymentInfo paymentInfo1 = response.getPaymentInfo();
                ProfileResponse.Card card1;
                if (paymentInfo1 != null) {
                    card1 = paymentInfo1.getCard();
                } else {
                    card1 = null;
                }
                if (card1 != null) {
                    // Masked card number for display
                    card1.setMaskedNumber("xxxx xxxx xxxx " + lastDigits);
                }
                UserPreferences preferences = uploader.preferences;
                ProfileResponse.PaymentInfo paymentInfo3 = response.getPaymentInfo();
                ProfileResponse.Card card3;
                String cardType;
                if (paymentInfo3 != null && (card3 = paymentInfo3.getCard()) != null) {
                    cardType = card3.getType();
                } else {
                    cardType = null;
                }
                preferences.setCardType(cardType);
                UserPreferences preferences1 = uploader.preferences;
                ProfileResponse.PaymentInfo paymentInfo4 = response.getPaymentInfo();
                if (paymentInfo4 != null) {
                    ProfileResponse.Card card4 = paymentInfo4.getCard();
                    if (card4 != null) {
                        savedDigits = card4.getLastDigits();
                    }
                }
                preferences1.setCardLastDigits(savedDigits);
                ProfileResponse.PaymentInfo paymentInfo5 = response.getPaymentInfo();
                // Unlike the steps above, building the result requires payment info and fails here
                // if it is absent.
                Preconditions.checkNotNull(paymentInfo5);
                return new PaymentInfoItem(paymentInfo5, true);
            }
            case 1: {
                File file = (File) source;
                Bitmap bitmap = (Bitmap) v;
                // The stream is not closed if compress or flush throws; PNG is lossless, so the
                // quality of 80 has no effect.
                FileOutputStream stream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
                stream.flush();
                stream.close();
                return file;
            }
            default: {
                SettingsRepository repository = (SettingsRepository) source;
                RoamingResponse response = (RoamingResponse) v;
                // Sections are merged, not concatenated, so their emission order follows whichever
                // source emits first rather than the call order.
                return Observable.just(new SettingMarketingItem(3023)).mergeWith(repository.roamingItems(response))
                        .mergeWith(repository.accountItems()).mergeWith(repository.notificationItems())
                        .mergeWith(Observable.just(repository.profileItem())).mergeWith(repository.privacyItems())
                        .mergeWith(repository.supportItems());
            }
        }
    }

}
