/*
 * Declares the client-side operations for account, billing, subscription, usage, payment, order
 * and identity-document requests. Every operation except clearSession hands back an RxJava
 * Disposable that the caller can keep and dispose of. The result of each request therefore cannot
 * come back through the return value.
 */
package api;

import com.alsabex.api.model.account.PaymentType;
import com.alsabex.api.model.account.SubscribeAction;

import app.model.DocumentPart;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Each call returns a Disposable instead of a result, so no request runs or completes inside these
 * methods themselves.
 */
public interface ApiService {
    /**
     * clearSession is the only member returning void, so it gives the caller nothing to dispose
     * of.
     */
    void clearSession();

    Disposable cancelSubscription(String id);

    Disposable changeSubscription(SubscribeAction action, String id);

    Disposable checkEligibility(String id);

    Disposable deleteAddress(String id);

    Disposable getAccountInfo();

    Disposable getAddresses();

    Disposable getBillDetails(String number);

    Disposable getCampaigns();

    Disposable getDashboard();

    Disposable getDeviceInfo(String deviceId);

    Disposable getInvoice(String billNo);

    Disposable getNotifications();

    Disposable getOffers();

    Disposable getOrderStatus(String ticketNumber);

    Disposable getPaymentMethods();

    Disposable getPlans();

    Disposable getRollOverData();

    Disposable getSettings();

    Disposable getSphereCard();

    Disposable getSubscription(String number);

    Disposable getTopUpOptions();

    Disposable getTransactions();

    Disposable getUsageByDate(Date date);

    /**
     * The period comes as three separate ints in the order months, days, year, unlike
     * getUsageByDate, which takes a single Date.
     */
    Disposable getUsageHistory(int months, int days, int year);

    Disposable getVouchers();

    Disposable getWallet();

    Disposable getInsurance();

    Disposable makePayment(String number, String cardId, PaymentType type, boolean saveCard);

    /**
     * The document front and back arrive as Strings but the selfie as a File, and each comes with
     * boolean flags, so the argument order matters when calling.
     */
    Disposable submitIdentityForm(String docFront, boolean bothSidesDetected, String docBack, boolean backExpected, File selfiePart, boolean isStampDetected);

    /**
     * Contact details travel as a String-to-String HashMap, and the terms and marketing values as
     * plain Strings alongside the address id.
     */
    Disposable submitOrder(String resId, String name, Date date, HashMap<String, String> contactInfo, String tncHash, String marketingPreferencesHash, String addressId);

    Disposable updateConsent(Set<String> selectedConsents);

    Disposable updateContacts(List<DocumentPart> contacts);

    /**
     * The profile is typed as Object, so no compile-time check ties it to the type string passed
     * with it.
     */
    Disposable updateProfile(String type, Object profile);

    Disposable uploadDocument(String resId, File file);
}
