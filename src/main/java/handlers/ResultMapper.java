/*
 * Maps a value in an RxJava chain with one of three routines, chosen by the mode given at
 * construction. Mode 0 turns a ProfileResponse into a PaymentInfoItem. Along the way it masks the
 * card number in place and stores the card type and number in an AvatarUploader's preferences.
 * Mode 1 writes a Bitmap to a File as PNG and returns the file. Any other mode returns an
 * Observable of settings items merged from a SettingsRepository.
 */
package handlers;

import android.graphics.Bitmap;

import app.core.Preconditions;

import app.handlers.AvatarUploader;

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
                ProfileResponse.PaymentDetails paymentInfo = response.getPaymentDetails();
                String savedDigits = null;
                ProfileResponse.PaymentData card;
                String lastDigits;
                // The raw number is captured before masking, so for a card number of 1234 the
                // field becomes xxxx xxxx xxxx 1234.
                if (paymentInfo != null && (card = paymentInfo.getPaymentData()) != null) {
                    lastDigits = card.getCardNumber();
                } else {
                    lastDigits = null;
                }
                ProfileResponse.PaymentDetails paymentInfo1 = response.getPaymentDetails();
                ProfileResponse.PaymentData card1;
                if (paymentInfo1 != null) {
                    card1 = paymentInfo1.getPaymentData();
                } else {
                    card1 = null;
                }
                if (card1 != null) {
                    // Masked card number for display
                    card1.setCardNumber("xxxx xxxx xxxx " + lastDigits);
                }
                UserPreferences preferences = uploader.preferences;
                ProfileResponse.PaymentDetails paymentInfo3 = response.getPaymentDetails();
                ProfileResponse.PaymentData card3;
                String cardType;
                if (paymentInfo3 != null && (card3 = paymentInfo3.getPaymentData()) != null) {
                    cardType = card3.getType();
                } else {
                    cardType = null;
                }
                preferences.setCardType(cardType);
                UserPreferences preferences1 = uploader.preferences;
                ProfileResponse.PaymentDetails paymentInfo4 = response.getPaymentDetails();
                if (paymentInfo4 != null) {
                    ProfileResponse.PaymentData card4 = paymentInfo4.getPaymentData();
                    if (card4 != null) {
                        // This read comes after the masking, so the saved value is the masked
                        // string, for example xxxx xxxx xxxx 1234 rather than 1234.
                        savedDigits = card4.getCardNumber();
                    }
                }
                preferences1.setCardLastDigits(savedDigits);
                ProfileResponse.PaymentDetails paymentInfo5 = response.getPaymentDetails();
                // Only this step requires payment details; when they are absent, the earlier steps
                // have already stored null for the card type and digits.
                Preconditions.checkNotNull(paymentInfo5);
                return new PaymentInfoItem(paymentInfo5, true);
            }
            case 1: {
                File file = (File) source;
                Bitmap bitmap = (Bitmap) v;
                FileOutputStream stream = new FileOutputStream(file);
                // The stream is flushed and closed before the file is returned, so downstream code
                // gets a file with the whole PNG written.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
                stream.flush();
                stream.close();
                return file;
            }
            default: {
                SettingsRepository repository = (SettingsRepository) source;
                RoamingResponse response = (RoamingResponse) v;
                // Merge subscribes to its sources in order, so the synchronous
                // SettingMarketingItem is emitted first. Later items interleave as each source
                // emits, and the stream ends only after every source completes. createErrorEvent
                // is called once, when apply runs, not once per subscriber.
                return Observable.<app.roaming.SettingItem>just(new SettingMarketingItem(3023)).mergeWith(repository.mapRoamingResponse(response))
                        .mergeWith(repository.securityEvent()).mergeWith(repository.statusEvent())
                        .mergeWith(Observable.just(repository.createErrorEvent())).mergeWith(repository.resetEvent())
                        .mergeWith(repository.clearSessionEvent());
            }
        }
    }

}
