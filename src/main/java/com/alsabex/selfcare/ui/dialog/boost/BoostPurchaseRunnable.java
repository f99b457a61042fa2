/*
 * Posted when a boost row is tapped, after the list dialog's finish call, and turns the chosen
 * addon into a purchase flow. It stores the addon as the dialog's selectedAddon. When the security
 * lock is on, it sends purchaseAction straight to user validation; otherwise it fills a
 * CommonActionDialog.Builder with price, disclaimer, labels and actions and shows it. The
 * secondary action is the BoostPurchaseAction that PreBrowserClickListener confirms, and the
 * direct-purchase tertiary CreditCardUpdateAction is the one ActionButtonClickListener wires to
 * the dialog.
 */
package com.alsabex.selfcare.ui.dialog.boost;

import android.content.Context;

import app.animation.AppUtils;
import app.animation.UsageFormatter;
import app.prefs.AppConfig;
import app.prefs.UserPreferences;
import app.purchase.actions.BoostPurchaseAction;
import app.purchase.actions.CreditCardUpdateAction;
import app.purchase.actions.PromoRewardsPurchaseAction;

import com.alsabex.api.model.account.AddonType;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;

public class BoostPurchaseRunnable implements Runnable {

    public final BoostAddonModel addon;
    public final BoostPurchaseDialog dialogHandler;

    public BoostPurchaseRunnable(final BoostPurchaseDialog dialogHandler, final BoostAddonModel addon) {
        this.dialogHandler = dialogHandler;
        this.addon = addon;
    }

    @Override
    public void run() {

        BoostPurchaseDialog dialog = dialogHandler;
        Context context = AmApplication.getAppContext();
        AmApplication.getInstance().getAppCache().getAccountApi().getStorageProvider().stop();
        // Set before either branch, so purchaseAction, whenever it runs, tracks and records this
        // addon.
        dialog.selectedAddon = addon;
        Runnable purchaseAction = dialog.purchaseAction;
        // With the lock on, no confirmation dialog is built and purchaseAction goes to user
        // validation even for a null addon. Without the lock, a null addon shows nothing.
        if (DialogLauncher.isSecurityLockEnabled()) {
            DialogLauncher.launchUserValidation(purchaseAction);
        } else if (addon != null) {
            String disclaimer = UsageFormatter.describePayment(addon.getPaymentType(), false, false, true);
            String addonId = addon.getId();
            boolean monthly = addon.isRecurrent();
            String empty = "";
            String postfix = monthly ? context.getString(R.string.monthly_postfix) : "";
            String priceText = UsageFormatter.formatPrice(addon.getPrice(), true);
            boolean free = !AppUtils.isEmptyList(addon.freeBoostList);
            boolean unlimited = addon.isUnlimited();
            String freeBoostId;
            // A free boost replaces the price and disclaimer texts
            if (free) {
                disclaimer = context.getString(R.string.free_boost_purchase_disclaimer);
                // Only the first free boost id is passed to the purchase action, and the monthly
                // postfix is cleared for free boosts.
                freeBoostId = addon.freeBoostList.get(0);
                priceText = context.getString(R.string.free);
                postfix = "";
            } else {
                freeBoostId = "";
            }
            String quota = UsageFormatter.formatUnit(addon.getValue(), addon.getUnitType());
            // Unlimited addons are labelled with their title, the others with the quota formatted
            // from value and unit type.
            String label = unlimited ? addon.getTitle() : quota;
            CommonActionDialog.Builder builder = new CommonActionDialog.Builder();
            boolean directPurchase = AppConfig.getInstance().isDirectPurchaseEnabled();
            builder.promoAction = new PromoRewardsPurchaseAction(addonId, label);
            builder.secondaryAction = new BoostPurchaseAction(addonId, freeBoostId, addon.getPaymentType(), free, label);
            builder.buttonText = context.getString(R.string.boost_dialog_button_title);
            builder.buttonBackgroundRes = R.drawable.selector_button_blue;
            builder.buttonTextColorRes = R.color.circlesPrimary;
            builder.pricePostfix = postfix;
            builder.disclaimer = disclaimer;
            builder.priceText = priceText;
            builder.note = null;
            builder.promoImageUrl = UserPreferences.getInstance().getPreferences().getString("promo_purchase_image_url", "");
            builder.addonImage = addon.getImage();
            builder.promoText = UserPreferences.getInstance().getPromoText();
            builder.promoTitle = UserPreferences.getInstance().getPromoTitle();
            builder.dismissible = false;
            builder.showPromo = !UserPreferences.getInstance().getPromoText().isEmpty();
            builder.description = addon.getShortDescription();
            // Direct purchase of a limited addon shows the payment method and picks the title by
            // type. Combo gets the combo title, calls gets the addon title or an empty string, and
            // any other type gets the label followed by the boost title.
            if (directPurchase && !unlimited) {
                builder.showPaymentMethod = true;
                builder.title = addon.getType() == AddonType.combo ? context.getString(R.string.combo_talktime_sms_dialog_title)
                        : addon.getType() == AddonType.calls ? addon.getTitle() != null ? addon.getTitle() : empty
                        : new StringBuilder().append(label).append(" ").append(context.getString(R.string.boost_dialog_title)).toString();
                builder.positiveAction = purchaseAction;
                builder.tertiaryAction = new CreditCardUpdateAction(addonId, addon.getValue());
                builder.description = addon.getShortDescription();
            } else {
                builder.title = context.getString(R.string.boost_dialog_title);
                // A value of zero or less falls back to the addon title as the subtitle.
                builder.subtitle = addon.getValue() > 0.0 ? label : addon.getTitle();
                builder.positiveAction = purchaseAction;
            }
            if (unlimited) {
                builder.description = addon.getShortDescription();
            }
            // Shown with the application context rather than an activity.
            builder.show(context);
        }

    }
}
