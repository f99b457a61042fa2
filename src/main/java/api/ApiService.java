package api;

import com.alsabex.api.model.account.PaymentType;
import com.alsabex.api.model.account.SubscribeAction;

import app.model.DocumentPart;

import dz.b_2;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Each call returns a b_2 instead of a result, so no request runs or completes inside these
 * methods themselves.
 */
public interface ApiService {
    void clearSession();

    b_2 cancelSubscription(String id);

    b_2 changeSubscription(SubscribeAction action, String id);

    b_2 checkEligibility(String id);

    b_2 deleteAddress(String id);

    b_2 getAccountInfo();

    b_2 getAddresses();

    b_2 getBillDetails(String number);

    b_2 getCampaigns();

    b_2 getDashboard();

    b_2 getDeviceInfo(String deviceId);

    b_2 getInvoice(String billNo);

    b_2 getNotifications();

    b_2 getOffers();

    b_2 getOrderStatus(String ticketNumber);

    b_2 getPaymentMethods();

    b_2 getPlans();

    b_2 getRollOverData();

    b_2 getSettings();

    b_2 getSphereCard();

    b_2 getSubscription(String number);

    b_2 getTopUpOptions();

    b_2 getTransactions();

    b_2 getUsageByDate(Date date);

    /**
     * Arguments are taken in the order months, days, year; swapping them still compiles because
     * all three are plain ints.
     */
    b_2 getUsageHistory(int months, int days, int year);

    b_2 getVouchers();

    b_2 getWallet();

    b_2 getInsurance();

    b_2 makePayment(String number, String cardId, PaymentType type, boolean saveCard);

    /**
     * The document and selfie parts are passed alongside flags saying whether both sides and a
     * stamp were detected, and whether a back side was expected.
     */
    b_2 submitIdentityForm(String docFront, boolean bothSidesDetected, String docBack, boolean backExpected, File selfiePart, boolean isStampDetected);

    /**
     * Consent is sent as the terms and marketing preference hashes, not the preference values
     * themselves.
     */
    b_2 submitOrder(String resId, String name, Date date, HashMap<String, String> contactInfo, String tncHash, String marketingPreferencesHash, String addressId);

    b_2 updateConsent(Set<String> selectedConsents);

    b_2 updateContacts(List<DocumentPart> contacts);

    b_2 updateProfile(String type, Object profile);

    b_2 uploadDocument(String resId, File file);
}
