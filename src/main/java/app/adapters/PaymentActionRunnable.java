/*
 * Runnable with two actions picked by kind: kind 0 completes a successful card update on the
 * update-card fragment, and any other kind handles a top-up request on the dashboard activity
 * using values from a Bundle. For the top-up, the bundle's phone number must match the stored user
 * number, ignoring case, before a purchase dialog is built. Otherwise a credit dialog with a fixed
 * title and message is shown. The casts of target, first and second depend on the caller pairing
 * them with the kind.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alsabex.api.model.account.PaymentType;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.fragment.CirclesZeroUpgradeFragment;
import com.alsabex.selfcare.ui.fragment.UpdateCreditCardFragment;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

import app.animation.DialogHelper;
import app.animation.UsageFormatter;
import app.core.Preconditions;
import app.http.request.ApiParsers;
import app.prefs.AppConfig;
import app.purchase.actions.OfferPurchaseAction;
import kotlin.text.StringsKt;
import analytics.AnalyticsTracker;

public final class PaymentActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        int i = this.kind;
        // Empty default for the screen_key lookup, and the footer text when the offer is not
        // recurrent.
        String str = "";
        if (i == 0) {
            final UpdateCreditCardFragment updateCreditCardFragment = (UpdateCreditCardFragment) this.target;
            final String reference = (String) this.first;
            final String cardLabel = (String) this.second;
            String tag = UpdateCreditCardFragment.TAG;
            // A detached fragment skips tracking, callbacks and navigation alike.
            if (!updateCreditCardFragment.isActivityDetached()) {
                AnalyticsTracker.trackEvent("cardOnFileUpdateSuccess", "Update Credit Card", "Card on File Update Success", "", 0);
                // When the arguments name the upgrade screen (compared ignoring case), the host
                // listener and target fragment are skipped and a usage fetch starts instead; a
                // missing or different screen_key reports success to both.
                if (updateCreditCardFragment.getArguments() == null || !updateCreditCardFragment.getArguments().getString("screen_key", str).equalsIgnoreCase(CirclesZeroUpgradeFragment.Companion.getTAG5())) {
                    updateCreditCardFragment.hostListener.onCardUpdateSuccess(reference, cardLabel);
                    Fragment targetFragment = updateCreditCardFragment.getTargetFragment();
                    if (targetFragment != null) {
                        // Passed with no data intent.
                        targetFragment.onActivityResult(updateCreditCardFragment.getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                } else {
                    updateCreditCardFragment.disposables.add(AmApplication.getInstance().getAppCache().getAccountApi().getAuthProvider().fetchUsageForDate(null));
                }
                // Both branches end by marking the return URL reached and leaving the screen.
                updateCreditCardFragment.returnUrlReached = true;
                updateCreditCardFragment.navigateBackOrFinish();
            }
        } else {
            LegacyDashboardActivity legacyDashboardActivity = (LegacyDashboardActivity) this.target;
            Bundle bundle = (Bundle) this.first;
            Intent intent = (Intent) this.second;
            int initialCode = LegacyDashboardActivity.INITIAL_CODE;
            Preconditions.checkNotNullParameter(legacyDashboardActivity, "this$0");
            Preconditions.checkNotNullParameter(intent, "$intent");
            String userNumber = new AppConfig(legacyDashboardActivity.getApplicationContext()).getPhoneNumber();
            String string = bundle.getString("phone_number");
            // A missing or blank number on either side shows the same credit dialog as a mismatch;
            // bundle "123" with stored "456", for example, ends in the final else branch.
            boolean numberBlank = string == null || StringsKt.isBlank(string);
            boolean userNumberBlank = userNumber == null || StringsKt.isBlank(userNumber);
            if (numberBlank || userNumberBlank) {
                DialogHelper.buildDialog(legacyDashboardActivity, legacyDashboardActivity.getString(R.string.circlestalk_credit_dialog_title), legacyDashboardActivity.getString(R.string.circlestalk_credit_dialog_message)).show();
            } else if (StringsKt.equals(string, userNumber, true)) {
                String string2 = bundle.getString("addon_id");
                boolean isRecurrent = bundle.getBoolean("is_recurrent");
                // Unit and payment types are parsed from strings, and a null parse result stops
                // the run at the checks below.
                UnitType parseUnitType = ApiParsers.parseUnitType(bundle.getString("unit_type"));
                PaymentType parsePaymentType = ApiParsers.parsePaymentType(bundle.getString("payment_type"));
                double value = bundle.getDouble("value");
                String string3 = bundle.getString("price_prefix");
                String string4 = bundle.getString("price_postfix");
                double priceValue = bundle.getDouble("price_value");
                // The bundle's price prefix, value and postfix form the model that is later
                // formatted into the price text; absent doubles read as 0.0.
                PriceModel priceModel = new PriceModel(string3, priceValue, string4);
                Preconditions.checkNotNullMessage(parseUnitType, "unitType");
                Preconditions.checkNotNullMessage(parsePaymentType, "paymentType");
                CommonActionDialog.DialogConfig dialogConfig = new CommonActionDialog.DialogConfig();
                // Recurrent offers get the monthly postfix as footer text, while others keep the
                // empty string.
                if (isRecurrent) {
                    str = legacyDashboardActivity.getString(R.string.monthly_postfix);
                }
                Preconditions.checkNotNullMessage(str, "if (isRecurrent) getStri\u2026.monthly_postfix) else \"\"");
                dialogConfig.title = legacyDashboardActivity.getString(R.string.circlestalk_topup_dialog_title);
                dialogConfig.primaryAction = new OfferPurchaseAction(string2);
                dialogConfig.subtitle = UsageFormatter.formatUnit(value, parseUnitType);
                dialogConfig.buttonText = legacyDashboardActivity.getString(R.string.circlestalk_topup_dialog_button_title);
                dialogConfig.description = UsageFormatter.describePayment(parsePaymentType, true, false, false);
                ((ui.dialog.DialogContent) dialogConfig).primaryAction = legacyDashboardActivity.deferredCheck;
                dialogConfig.footerText = str;
                dialogConfig.buttonTextColorRes = R.color.yellow;
                dialogConfig.buttonBackgroundRes = R.drawable.selector_button_yellow;
                dialogConfig.priceText = UsageFormatter.formatPrice(priceModel, true);
                dialogConfig.launch(legacyDashboardActivity);
            } else {
                DialogHelper.buildDialog(legacyDashboardActivity, legacyDashboardActivity.getString(R.string.circlestalk_credit_dialog_title), legacyDashboardActivity.getString(R.string.circlestalk_credit_dialog_message)).show();
            }
            // On every path of this branch, the intent's action is cleared after any dialog is
            // shown.
            intent.setAction(null);
        }
    }

    public PaymentActionRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }
}
