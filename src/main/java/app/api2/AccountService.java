/*
 * Declares account operations, from profile, plans, usage and payments to feedback, rewards and
 * contacts. Every method except clearSession returns a Disposable rather than a result. A caller
 * can therefore cancel the work it started but receives no data from the call itself.
 */
package app.api2;

import android.net.Uri;

import com.alsabex.api.model.account.PaymentType;
import com.alsabex.api.model.account.SubscribeAction;

import app.model.DocumentPart;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface AccountService {

    /**
     * Each new name value is paired with a flag that marks whether it changed, and the photo is
     * passed as a file Uri with its own flag.
     */
    Disposable updateProfile(String firstName, boolean firstNameUpdated, String lastName, boolean lastNameUpdated,
                              Uri fileUri, boolean photoUpdated);

    Disposable fetchAccount();

    Disposable fetchPlanDetails(String planId);

    Disposable resendCode(String phoneNumber);

    Disposable fetchUsageForDate(Date date);

    Disposable fetchPlans();

    Disposable fetchBalance();

    Disposable fetchProfile();

    Disposable uploadPhoto(String description, Uri fileUri, String fileType);

    /**
     * Selects usage by month and year, together with a limit value.
     */
    Disposable fetchDataUsage(int limit, int month, int year);

    Disposable fetchAddons();

    Disposable cancelSubscription(String addonId);

    Disposable makePayment(String cardId, String amount, PaymentType paymentType, boolean setDefault);

    Disposable fetchTopUpOptions();

    Disposable fetchVoucher(String voucherCode);

    Disposable fetchHistory();

    Disposable deleteCard(String cardId);

    void clearSession();

    Disposable fetchStatus();

    Disposable fetchRoaming();

    Disposable fetchInvoice(String invoiceId);

    /**
     * Time is given both as a Date and as a submitTime string, and additionalInfo carries extra
     * key-value pairs.
     */
    Disposable submitFeedback(String message, String screenName, Date date,
                               HashMap<String, String> additionalInfo, String rating, String submitTime, String reason);

    Disposable fetchCircles();

    Disposable fetchServices();

    Disposable verifyPin(String number);

    Disposable fetchRewards();

    Disposable fetchPromotions();

    Disposable redeemCode(String voucherCode);

    Disposable subscribe(SubscribeAction subscribeAction, String addonId);

    Disposable updateContacts(List<DocumentPart> contacts);

}
