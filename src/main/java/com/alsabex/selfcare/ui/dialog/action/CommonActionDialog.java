/*
 * A deprecated, activity-hosted purchase and action dialog. Callers fill in a DialogConfig, either
 * directly or through Builder.show(), and launch() passes it through the static
 * DialogConfig.current. onCreate reads that config and picks one of three layouts: the boost
 * special layout, the pay-with-points promo layout, or the plain content layout. A button tap runs
 * a PurchaseAction through showPendingDialog and handlePendingAction, with user validation first
 * when the action is enabled. Results arrive through responseListener, which is registered with
 * the host bridge on this dialog's handler and ends in handleBonusResponse or onResponseReceived.
 * Those methods switch DialogViews to success or failure and post the config's callbacks.
 */
package com.alsabex.selfcare.ui.dialog.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.animation.ViewAnimations;

import app.ui.actions.ActionClickListener;
import app.bridge.HostBridge;
import app.dashboard.callback.DashboardListener;
import ui.dialog.DialogContent;
import ui.dialog.InfoDialogActivity;
import io.reactivex.disposables.CompositeDisposable;
import app.event.hub.DialogService;
import images.ImageLoader;
import logging.Logger;
import app.prefs.UserPreferences;
import app.purchase.actions.PurchaseAction;
import app.purchase.actions.ShareOrPurchaseAction;
import app.config3.InternalOperationResult;
import app.animation.AppUtils;
import app.animation.DialogHelper;
import app.animation.ViewUtils;

import com.alsabex.api.model.account.CreditCardType;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.discover.movies.MovieActionClickListener;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.activity.CreditCardUpdateActivity;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.widget.CustomGroupTextView;

@Deprecated
public class CommonActionDialog extends InfoDialogActivity {

    /**
     * Read from DialogConfig.current in onCreate. It is null when the activity starts without
     * launch() having stored a config, so the overridden getters fall back to placeholder values
     * and finish() skips the dismiss action.
     */
    public DialogConfig config;
    /**
     * Created in onCreate on the creating thread's looper. All delayed work goes through it: the
     * success, close and dismiss callbacks, the finish after success and the card display updates.
     * It is also handed to the bridge together with responseListener, so it must exist before
     * registerListener(true).
     */
    public Handler handler;
    /**
     * Hides the base class's views field. Plain views reaches this dialog's own views, while
     * super.views reaches the base views such as the title, footer, image preview and description.
     */
    public DialogViews views;
    /**
     * Set by onResponseReceived before the success dialog is shown, so showPopupRunnable can
     * forward the same model when that dialog's button is tapped.
     */
    public PopupModel popupModel;
    /**
     * Passed to every PurchaseAction.perform call. onStop clears it, and onDestroy disposes it
     * only when it still holds something.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * BIRTHDAY_BONUS is passed only by showSkeleton; it makes handleBonusResponse open the
     * follow-up share dialog after a success.
     */
    public enum BONUS_TYPE {
        BIRTHDAY_BONUS
    }
    /**
     * Reads the card details from UserPreferences rather than from config, so it shows the card
     * the user currently has stored. It posts with zero delay, so CardDisplayUpdater runs as a
     * separate message on the handler.
     */
    public Runnable loadBonusRunnable = new Runnable() {
        @Override
        public void run() {
            // With no config the dialog is already finishing from onCreate, so the card row is
            // left untouched.
            if (config == null) return;
            final boolean hasCreditCard = UserPreferences.getInstance().hasCreditCardType();
            final String cardNumber = UserPreferences.getInstance().getFormattedCreditCardNumber();
            final String cardType = UserPreferences.getInstance().getCreditCardType();
            handler.postDelayed(new CardDisplayUpdater(CommonActionDialog.this, hasCreditCard, cardNumber, cardType), 0);
        }
    };
    public CreditCardUpdateActivity.DialogCallback cardUpdateListener = new ActionDialogHolder(this);

    /**
     * The card update callback: it carries this dialog back to CreditCardUpdateActivity, which
     * posts the result on the dialog's handler.
     */
    public static class ActionDialogHolder implements CreditCardUpdateActivity.DialogCallback {
        public final CommonActionDialog dialog;

        public ActionDialogHolder(CommonActionDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Used as the button action of the success dialog that onResponseReceived opens; it hands
     * popupModel to the push provider's listener.
     */
    public Runnable showPopupRunnable = new Runnable() {
        @Override
        public void run() {
            DialogService.instance.getPushProvider().getListener().showInfoPopup(popupModel);
        }
    };

    /**
     * Only affects the boost special layout, where it hides the spinner and the pay button and
     * shows the success container. Both result paths post it right after showSuccessState.
     */
    public Runnable showContentRunnable = new Runnable(){
        public void run() {
            if (config.boostSpecial){
                views.boostSpecialProgress.setVisibility(View.GONE);
                views.boostButtonView.setVisibility(View.GONE);
                views.purchaseSuccessContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Every callback this adapter overrides ends in handleBonusResponse or onResponseReceived.
     * Callbacks it does not override keep the adapter's behaviour.
     */
    public DashboardListener.DashboardListenerAdapter responseListener = new DashboardListener.DashboardListenerAdapter(){
        @Override
        public void onLoadStarted(InternalOperationResult responseCode) {
            // A load-started callback is handled as a finished result: a status of 0 already shows
            // success and schedules finish.
            handleBonusResponse(responseCode, null);
        }

        @Override
        public void showMessage(InternalOperationResult responseCode, String string) {
            handleBonusResponse(responseCode, null);
            if (responseCode.success){
                // On success the message string is used as a URI for an ACTION_VIEW intent, after
                // the success state has been set.
                Uri uri = Uri.parse(string);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // resolveActivity guards against a device with no app that can view the URI; in
                // that case a long toast is shown instead of starting the activity.
                if (intent.resolveActivity(getPackageManager()) != null){
                    startActivity(intent);
                }else{
                    Toast.makeText(CommonActionDialog.this, R.string.circles_webpage_no_browser_installed, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void showPopup(InternalOperationResult responseCode, PopupModel popupModel) {
            // showPopup and showPromoPopup take the same path. A null model falls back to
            // handleBonusResponse; a non-null model adds the popup dialog on success.
            onResponseReceived(CommonActionDialog.this, responseCode, popupModel);
        }

        @Override
        public void showPromoPopup(InternalOperationResult responseCode, PopupModel popupModel) {
            onResponseReceived(CommonActionDialog.this, responseCode, popupModel);
        }

        @Override
        public void hideLoading(InternalOperationResult responseCode) {
            handleBonusResponse(responseCode, null);
        }

        @Override
        public void showSkeleton(InternalOperationResult result) {
            // The only path that passes BIRTHDAY_BONUS, so only this callback can open the
            // birthday share dialog.
            handleBonusResponse(result, BONUS_TYPE.BIRTHDAY_BONUS);
        }

        // The result of a bulk purchase (the customise page's add-ons).
        @Override
        public void showEmptyState(InternalOperationResult responseCode) {
            handleBonusResponse(responseCode, null);
        }
    };
    // runs the pending action once the user has been validated
    public Runnable pendingActionRunnable = () -> handlePendingAction();
    // runs the secondary action once the user has been validated; unconsumed, the dialog closes
    public Runnable fallbackRunnable = () -> {
        // When perform returns false, the action did not take over. The dialog then closes, and
        // runFinishCallback also posts successCallback 300 ms later.
        if (!config.secondaryAction.perform(disposables, this)) {
            finish();
            runFinishCallback();
        }
    };

    /**
     * Static, with the dialog passed in. A null model goes to handleBonusResponse. Status 0 shows
     * success, which finishes the dialog 400 ms later. It then posts the boost success content and
     * the success callback, and shows a custom dialog with the model's title, message and button
     * that runs showPopupRunnable. Any other status restores the default state and shows an error
     * dialog built from the exception.
     */
    public static void onResponseReceived(CommonActionDialog dialog, InternalOperationResult responseCode, PopupModel model) {
        Logger.getLogger("com.alsabex.selfcare.ui.dialog.action.CommonActionDialog").log("onResponseReceived: responseCode : " + responseCode);
        if (model == null) {
            dialog.handleBonusResponse(responseCode, null);
        } else {
            dialog.popupModel = model;
            if (responseCode.status == 0) {
                dialog.views.showSuccessState();
                dialog.handler.postDelayed(dialog.showContentRunnable, 0);
                dialog.runFinishCallback();
                DialogLauncher.showCustomDialog(dialog, model.getTitle(), model.getMessage(), model.getButtonTitle(), dialog.showPopupRunnable, true);
            } else {
                dialog.views.showDefaultState();
                final Dialog errorDialog = DialogHelper.buildErrorDialogFromException(dialog, responseCode.exception);
                // The error dialog is shown only while the activity is alive, so no window is
                // attached to an activity that is going away.
                if (!dialog.isDestroyed() && !dialog.isFinishing()) {
                    errorDialog.show();
                }
            }
        }
    }

    /**
     * The same responseListener instance is attached in onCreate and removed in onDestroy, so the
     * removal matches the registration.
     */
    public final void registerListener(boolean register){
        final AmApplication application = AmApplication.getInstance();
        final HostBridge hostBridge = application.getAppCache().getLoginApi().getCacheProvider();
        if (register){
            hostBridge.attachController(responseListener, handler);
        } else {
            hostBridge.removeController(responseListener);
        }
    }

    /**
     * With no button action, the tap only finishes the dialog when finishOnTap is set. An enabled
     * action first goes through user validation, which runs pendingActionRunnable afterwards. A
     * disabled action runs at once.
     */
    public final void showPendingDialog(){
        if (config.buttonAction() == null) {
            if (config.finishOnTap) finish();
            return;
        }
        if (config.buttonAction().isEnabled()){
            DialogLauncher.launchUserValidation(pendingActionRunnable);
        } else {
            handlePendingAction();
        }
    }

    @Override
    public void finish() {
        // The exit animation replaces the default transition. dismissAction is posted 300 ms later
        // on the handler.
        super.finish();
        overridePendingTransition(0, R.anim.dialog_disappear_animation);
        // The config check matters because onCreate calls finish() before handler exists when no
        // config was found; the short-circuit keeps handler from being touched then.
        if (config != null && config.dismissAction != null) {
            handler.postDelayed(config.dismissAction, 300);
        }
    }

    /**
     * A non-static inner class. The first lookups search rootView, while the later ones call the
     * activity's findViewById and search the whole content view. Each of its three state methods
     * sets all the actionable views together, so they stay in step.
     */
    public class DialogViews {
        public final CustomGroupTextView addonPriceView;
        public final TextView dialogButton;

        public final ProgressBar progressBar;
        public final RelativeLayout viewContainer;
        public final RelativeLayout buttonLayout;
        public final ViewGroup contentContainer;
        public final TextView actionStatusText;
        public final ViewGroup promoContentContainer;
        public final ViewGroup boostSpecialContainer;
        public final ViewGroup purchaseSuccessContainer;
        public final View payWithCardView;
        public final View payWithPromoView;
        public final TextView promoPriceText;
        public final ImageView promoImage;
        public final ImageView promoLogoImage;
        public final TextView payWithPromoText;
        public final TextView payWithPromoSubText;
        public final ImageView cardTypeImage;
        public final TextView cardNumberText;
        public final ProgressBar payWithPromoLoading;
        public final ProgressBar payWithCardLoading;
        public final ImageView boostSpecialImage;
        public final TextView boostSpecialPrice;
        public final TextView boostSpecialText;
        public final ProgressBar boostSpecialProgress;
        public final View boostNoCardView;
        public final View boostButtonView;
        public final ImageView boostCardTypeImage;
        public final TextView boostCardNumberText;

        public DialogViews(View rootView) {
            addonPriceView = rootView.findViewById(R.id.addon_price);
            dialogButton = rootView.findViewById(R.id.dialog_button);
            RelativeLayout actionDialogLayout = rootView.findViewById(R.id.action_dialog_layout);
            View disclaimerContainer = rootView.findViewById(R.id.base_dialog_layout_disclaimer_container);
            TextView disclaimerText = rootView.findViewById(R.id.disclaimer_text);
            actionStatusText = rootView.findViewById(R.id.dialog_action_status);
            progressBar = rootView.findViewById(R.id.dialog_progress);
            viewContainer = rootView.findViewById(R.id.view_container);
            buttonLayout = rootView.findViewById(R.id.button_layout);
            TextView viewButton = rootView.findViewById(R.id.view_button);
            // From here on, lookups go through the activity's window rather than rootView.
            contentContainer =  findViewById(R.id.cc_common_dialog_content);
            promoContentContainer = findViewById(R.id.cc_common_dialog_promopurchase_content);
            payWithCardView = findViewById(R.id.cc_dialog_promopurchase_paywithcard_view);
            payWithPromoView = findViewById(R.id.cc_dialog_promopurchase_paywithpromo_view);
            promoPriceText = findViewById(R.id.cc_dialog_promopurchase_price_textview);
            promoImage = findViewById(R.id.cc_dialog_promopurchase_imageview);
            promoLogoImage = findViewById(R.id.cc_dialog_promopurchase_paywithpromo_view_imageview);
            payWithPromoText = findViewById(R.id.cc_dialog_promopurchase_paywithpromo_view_text);
            payWithPromoSubText = findViewById(R.id.cc_dialog_promopurchase_paywithpromo_view_text_sub);
            cardTypeImage = findViewById(R.id.cc_dialog_promopurchase_paywithcard_view_cardtype_imageview);
            cardNumberText = findViewById(R.id.cc_dialog_promopurchase_paywithcard_view_cardnumber_text);
            payWithPromoLoading = findViewById(R.id.cc_dialog_promopurchase_paywithpromo_loading);
            payWithCardLoading = findViewById(R.id.cc_dialog_promopurchase_paywithcard_loading);
            boostSpecialContainer = findViewById(R.id.cc_common_dialog_boost_special_content);
            boostSpecialImage = findViewById(R.id.cc_dialog_boost_special_imageview);
            boostSpecialPrice = findViewById(R.id.cc_dialog_boost_special_price);
            boostSpecialText = findViewById(R.id.cc_dialog_boost_special_text);
            boostSpecialProgress = findViewById(R.id.cc_dialog_boost_special_progressbar);
            boostNoCardView = findViewById(R.id.cc_dialog_boost_special_button_nocard_view);
            TextView boostNoCardButton = findViewById(R.id.cc_dialog_boost_special_button_nocard);
            boostButtonView = findViewById(R.id.cc_dialog_boost_special_button_view);
            boostCardTypeImage = findViewById(R.id.cc_dialog_boost_special_cardtype_imageview);
            boostCardNumberText = findViewById(R.id.cc_dialog_boost_special_cardnumber_text);
            TextView boostButtonText = findViewById(R.id.cc_dialog_boost_special_button_text);
            purchaseSuccessContainer = findViewById(R.id.cc_dialog_boost_special_purchase_success_container);
        }

        /**
         * Disables the base footer, the dialog button and the three payment views, and fades each
         * to 40% alpha over 500 ms. It shows the main progress bar and one extra spinner: for a
         * card payment, the boost spinner in the boost layout and the card spinner otherwise; the
         * promo spinner when not paying by card.
         */
        public void showLoadingState(boolean payWithCard){
            CommonActionDialog.super.views.footerView.setEnabled(false);
            CommonActionDialog.super.views.footerView.animate().setDuration(500).alpha(0.4f);
            dialogButton.setEnabled(false);
            ViewAnimations.fadeTo(dialogButton, 500, .4f);
            progressBar.setVisibility(View.VISIBLE);
            payWithPromoView.setEnabled(false);
            ViewAnimations.fadeTo(payWithPromoView, 500, .4f);
            payWithCardView.setEnabled(false);
            ViewAnimations.fadeTo(payWithCardView, 500, .4f);
            boostButtonView.setEnabled(false);
            ViewAnimations.fadeTo(boostButtonView, 500, .4f);
            if (payWithCard){
                if (config.boostSpecial) {
                    views.boostSpecialProgress.setVisibility(View.VISIBLE);
                } else {
                    views.payWithCardLoading.setVisibility(View.VISIBLE);
                }
            } else {
                views.payWithPromoLoading.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Re-enables and fades back every view that showLoadingState dimmed and hides every
         * spinner. The dialog button stays gone and the status text is shown. finish is posted 400
         * ms later, so the success state is visible only briefly.
         */
        public void showSuccessState(){
            CommonActionDialog.super.views.footerView.setEnabled(true);
            CommonActionDialog.super.views.footerView.animate().setDuration(500).alpha(1);
            dialogButton.setVisibility(View.GONE);
            actionStatusText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            handler.postDelayed(CommonActionDialog.this::finish, 400);
            payWithPromoView.setEnabled(true);
            ViewAnimations.fadeTo(payWithPromoView, 500, 1f);
            payWithPromoLoading.setVisibility(View.GONE);
            payWithCardView.setEnabled(true);
            ViewAnimations.fadeTo(payWithCardView, 500, 1f);
            payWithCardLoading.setVisibility(View.GONE);
            boostButtonView.setEnabled(true);
            ViewAnimations.fadeTo(boostButtonView, 500, 1f);
            boostSpecialProgress.setVisibility(View.GONE);
        }

        /**
         * The failure state: everything returns to its state before loading. The dialog button is
         * visible and enabled again, and the status text is hidden, so the user can retry.
         */
        public void showDefaultState(){
            CommonActionDialog.super.views.footerView.setEnabled(true);
            CommonActionDialog.super.views.footerView.animate().setDuration(500).alpha(1);
            ViewAnimations.fadeTo(dialogButton, 500, 1);
            actionStatusText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            dialogButton.setVisibility(View.VISIBLE);
            dialogButton.setEnabled(true);
            payWithPromoView.setEnabled(true);
            ViewAnimations.fadeTo(payWithPromoView, 500, 1f);
            payWithPromoLoading.setVisibility(View.GONE);
            payWithCardView.setEnabled(true);
            ViewAnimations.fadeTo(payWithCardView, 500, 1f);
            payWithCardLoading.setVisibility(View.GONE);
            boostButtonView.setEnabled(true);
            ViewAnimations.fadeTo(boostButtonView, 500, 1f);
            boostSpecialProgress.setVisibility(View.GONE);

        }
    }

    /**
     * Passed to the activity through the static current field rather than intent extras, so only
     * one config is in flight at a time. A second launch before the first activity's onCreate
     * means that activity reads the newer config. current is never cleared, so a recreated dialog
     * reads whatever was launched last.
     */
    @Deprecated
    public static class DialogConfig extends DialogContent {
        public static DialogConfig current;

        /**
         * Returned by getTitleStyle.
         */
        public int backgroundColor;
        public int titleColor;
        /**
         * Returned by getCloseIconRes when a config is present; left at 0 unless set.
         */
        public int closeIconRes;
        public String priceText;
        public boolean hideClose;
        public boolean centerButton;
        /**
         * Returned by hasNotificationCount.
         */
        public boolean showSecondary;
        /**
         * Returned by shouldShowCardType.
         */
        public boolean featureEnabled;
        /**
         * Selects the pay-with-points layout, unless the price is the free string or boostSpecial
         * already chose the boost layout.
         */
        public boolean showPointsPay;
        public String promoLogoUrl;
        public String cardNumber;
        public String cardType;
        public String promoImageUrl;
        /**
         * Selects the boost layout in onCreate unless the price is the free string. It also
         * decides which spinner showLoadingState shows and whether showContentRunnable has any
         * effect.
         */
        public boolean boostSpecial;

        /**
         * The first choice of buttonAction(), so setting it makes primaryAction2 unused.
         */
        public PurchaseAction primaryAction;
        /** The button's purchase step for callers that set DialogContent's Runnable primaryAction; used when primaryAction is null. */
        public PurchaseAction primaryAction2;
        /**
         * Performed by fallbackRunnable after validation.
         */
        public PurchaseAction secondaryAction;
        public PurchaseAction tertiaryAction;
        /**
         * This and buttonTextColorRes are applied only when greater than 0, so leaving them at 0
         * keeps the layout's own button style.
         */
        public int buttonBackgroundRes;
        public int buttonTextColorRes;
        public String buttonText;
        /**
         * Set as the price view's main text when not blank, after the price prefix.
         */
        public String footerText;
        /** Shown in the disclaimer footer when no disclaimerText is set. */
        public String footerMessage;
        /** Closes the dialog once the button's action has been performed. */
        public boolean finishOnTap;
        /**
         * Added to viewContainer in onCreate. When the description is empty, the description view
         * is hidden and this view supplies the body.
         */
        public View customView;
        public String disclaimerText;
        /**
         * Returned by getToolbarColorRes; it stays 0 when unset.
         */
        public int toolbarColorRes;
        /** Each is run 300 ms after the dialog succeeds or is closed; null for none. */
        public Runnable successCallback;
        public Runnable closeCallback;

        /** Whether back closes the dialog; false makes the user choose an action. */
        public boolean cancelable = true;

        /** The dialog's body text: the description, as CustomDialog's config names it. */
        public void setMessage(String message) {
            this.description = message;
        }

        /** The dialog button's purchase step: primaryAction, else primaryAction2. */
        public PurchaseAction buttonAction() {
            return primaryAction != null ? primaryAction : primaryAction2;
        }

        /**
         * Stores this config in current before starting the activity, so onCreate can find it.
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and an activity caller also
         * gets the appear animation.
         */
        public void launch(Context context) {
            current = this;
            final Intent intent = new Intent(context, CommonActionDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.dialog_appear_animation, 0);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * The purchase dialog of one add-on, as the boost screens fill it in: show() turns it into a
     * DialogConfig and launches it. The main button pays by card (secondaryAction), "pay with
     * rewards" runs promoAction, and the card row runs tertiaryAction.
     */
    public static class Builder {
        public String title;
        public String subtitle;
        public String description;
        public String buttonText;
        public int buttonBackgroundRes;
        public int buttonTextColorRes;
        public String priceText;
        public String pricePostfix;
        public String disclaimer;
        public String note;
        public String promoImageUrl;
        public String addonImage;
        public String promoTitle;
        public String promoText;
        public boolean showPromo;
        public boolean showPaymentMethod;
        public boolean dismissible = true;
        public PurchaseAction promoAction;
        public PurchaseAction secondaryAction;
        public PurchaseAction tertiaryAction;
        public Runnable positiveAction;

        /**
         * Maps the fields to new names: secondaryAction becomes the button's primaryAction,
         * promoAction becomes secondaryAction, pricePostfix becomes footerText, note becomes
         * bodyText and addonImage becomes imageUrl. The card number and type are read from
         * UserPreferences when show() is called.
         */
        public void show(Context context) {
            DialogConfig config = new DialogConfig();
            config.title = title;
            config.subtitle = subtitle;
            config.description = description;
            config.bodyText = note;
            config.buttonText = buttonText;
            config.buttonBackgroundRes = buttonBackgroundRes;
            config.buttonTextColorRes = buttonTextColorRes;
            config.priceText = priceText;
            config.footerText = pricePostfix;
            config.disclaimerText = disclaimer;
            config.promoImageUrl = promoImageUrl;
            config.imageUrl = addonImage;
            config.showPointsPay = showPromo;
            config.featureEnabled = showPaymentMethod;
            config.cardNumber = UserPreferences.getInstance().getFormattedCreditCardNumber();
            config.cardType = UserPreferences.getInstance().getCreditCardType();
            config.cancelable = dismissible;
            config.primaryAction = secondaryAction;
            config.secondaryAction = promoAction;
            config.tertiaryAction = tertiaryAction;
            ((DialogContent) config).primaryAction = positiveAction;
            config.launch(context);
        }
    }

    /** A host that runs the dialog's action, such as activating a bonus, when asked. */
    public interface ActionDialogListener {
        void onAction();
    }

    public interface ActionCallback {
        void onActionCompleted();
    }

    /** A host of the dialog that takes no calls back from it (the dashboard screens). */
    public interface EmptyCallback {
    }

    /** The same, as the international dashboard names it. */
    public interface Callback extends EmptyCallback {
    }


    @Override
    public int getLayoutRes() {
        // The layout the base activity inflates; DialogViews looks up its views inside it.
        return R.layout.common_dialog_layout;
    }

    @Override
    public int getCloseIconRes() {
        // Without a config the dark close icon is used.
        return config != null ? config.closeIconRes : R.drawable.ic_close_dark;
    }

    @Override
    public int getCardTypeRes() {
        CreditCardType creditCardType = null;
        try {
            // An unrecognised card type name throws IllegalArgumentException. That is caught, and
            // 0 is returned, so no card icon is shown.
            creditCardType  = CreditCardType.valueOf(config.cardType);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return creditCardType!= null?AppUtils.getCreditCardIcon(creditCardType):0;
    }

    @Override
    public String getDescriptionText() {
        // This and the other string getters return fixed placeholder texts when there is no
        // config.
        return config != null ? config.description : "Message";
    }

    @Override
    public String getSecondaryDescription() {
        return config != null ? null : "";
    }

    @Override
    public String getSubtitle() {
        return config != null ? config.subtitle : "SubTitle";
    }

    @Override
    public String getDialogTitle() {
        return config != null ? config.title : "Title";
    }

    @Override
    public String getDisclaimerText() {
        // disclaimerText wins when set; otherwise footerMessage is shown, which may itself be
        // null.
        return config != null ? (config.disclaimerText != null ? config.disclaimerText : config.footerMessage) : "Disclaimer";
    }

    @Override
    public boolean isFinishOnTouchOutside() {
        // Touches outside the dialog never close it; only back (when cancelable) or the close
        // button do.
        return false;
    }

    @Override
    public boolean isCancelable() {
        // Cancelable by default when there is no config.
        return config == null || config.cancelable;
    }

    @Override
    public int getToolbarColorRes() {
        return config != null ? config.toolbarColorRes : 0;
    }

    @Override
    public int getTitleColorRes() {
        return config != null ? config.titleColor : R.color.circlesText_01;
    }

    @Override
    public boolean shouldShowCloseButton() {
        // The close button shows unless a config sets hideClose.
        return config == null || !config.hideClose;
    }

    @Override
    public boolean shouldShowImagePreview() {
        // The body image and the narrower button in onCreate depend on the same imageUrl test.
        return config != null && !TextUtils.isEmpty(config.imageUrl);
    }

    @Override
    public boolean shouldShowCardType() {
        return config != null ? config.featureEnabled : false;
    }

    @Override
    public boolean hasNotificationCount() {
        return config != null ? config.showSecondary : false;
    }

    @Override
    public boolean isDescriptionHtml() {
        // The description is treated as HTML when the DialogContent flag showDisclaimer is set.
        return config != null && config.showDisclaimer;
    }

    @Override
    public boolean isSecondaryHtml() {
        return false;
    }

    @Override
    public int getTitleStyle() {
        return config != null ? config.backgroundColor : 0;
    }

    @Override
    public Spannable getDescriptionSpannable() {
        return config != null ? config.descriptionSpannable : null;
    }

    /**
     * Posts successCallback 300 ms later. It reads config without a null check, so it may only run
     * on a dialog that has a config.
     */
    public final void runFinishCallback(){
        if (config.successCallback != null) {
            handler.postDelayed(config.successCallback, 300);
        }
    }

    /**
     * Status 0 means success: it shows the success state, which finishes the dialog after 400 ms,
     * posts the boost success content and the success callback. Any other status restores the
     * default state and shows the exception's error dialog while the activity is alive.
     */
    public final void handleBonusResponse(InternalOperationResult responseCode, BONUS_TYPE bonusType){
        Logger.getLogger("com.alsabex.selfcare.ui.dialog.action.CommonActionDialog").log("onResponseReceived: responseCode : " + responseCode);
        if (responseCode.status == 0) {
            views.showSuccessState();
            handler.postDelayed(showContentRunnable, 0);
            runFinishCallback();
            if (bonusType != null && bonusType == BONUS_TYPE.BIRTHDAY_BONUS){
                String title = getString(R.string.birthday_bonus_dialog_title);
                String description = getString(R.string.birthday_bonus_dialog_share_IG_desc);
                // With the security lock on, the account dialog is shown instead of the share
                // dialog.
                if( DialogLauncher.isSecurityLockEnabled()) {
                    DialogLauncher.showAccountDialog(CommonActionDialog.this);
                } else {
                    // Launching this new config replaces DialogConfig.current while the current
                    // dialog finishes 400 ms later.
                    CommonActionDialog.DialogConfig configDialog = new CommonActionDialog.DialogConfig();
                    configDialog.primaryAction = new ShareOrPurchaseAction(this, 0);
                    configDialog.title = title;
                    configDialog.description = description;
                    // With an empty price, onCreate colours the prefix blue, since it is not the
                    // free string. boostSpecial and showPointsPay are false, so the plain content
                    // layout is used. The empty footerText is blank and so is not applied.
                    configDialog.priceText = "";
                    configDialog.footerText = "";
                    configDialog.centerButton = true;
                    configDialog.toolbarColorRes = R.color.white;
                    configDialog.closeIconRes = R.drawable.ic_close_dark;
                    configDialog.titleColor = R.color.circlesText_01;
                    configDialog.buttonBackgroundRes = R.drawable.selector_button_purple;
                    configDialog.buttonTextColorRes = R.color.purple;
                    configDialog.buttonText = getString(R.string.birthday_bonus_dialog_share_IG);
                    configDialog.launch(CommonActionDialog.this);
                }
            }
        } else {
            views.showDefaultState();
            final Dialog dialog = DialogHelper.buildErrorDialogFromException(CommonActionDialog.this, responseCode.exception);
            if (!isDestroyed() && !isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * If perform returns false, the dialog closes and the success callback is posted. If the
     * action takes over, finishOnTap alone decides whether to close. The else-if also covers a
     * null action.
     */
    public final void handlePendingAction(){
        if (config.buttonAction() != null && !config.buttonAction().perform(disposables, this)) {
            finish();
            runFinishCallback();
        } else if (config.finishOnTap) {
            finish();
        }
        // Runs on every path, even after finish(). true selects the card spinner: the boost
        // spinner in the boost layout and the card loading spinner otherwise.
        views.showLoadingState(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // config is read before super.onCreate, so it is already in place for any overridden
        // getter called during base creation.
        this.config  = DialogConfig.current;
        // Only requests the finish; creation continues so that views, handler and the listener
        // registration still exist for onDestroy.
        if (config == null) {
            finish();
        }
        super.onCreate(savedInstanceState);
        // onCreate runs on the main thread, so this handler posts to the main looper.
        handler = new Handler(Looper.myLooper());
        views = new DialogViews(findViewById(R.id.common_action_layout));
        if (config == null) {
            // Registering on this early return keeps the unregister call in onDestroy matched.
            registerListener(true);
            return;
        }
        final String priceText = config.priceText;
        // The price is compared case-insensitively with the localized free string: free gets a
        // green prefix and everything else blue. A free price also rules out the boost and points
        // layouts.
        if (getString(R.string.free).equalsIgnoreCase(priceText)){
            views.addonPriceView.setPreTextColorRes(R.color.green);
        } else {
            views.addonPriceView.setPreTextColorRes(R.color.blue);
        }

        views.addonPriceView.setPreText(priceText);

        // The boost layout hides the title, the image preview and both other content containers,
        // and it replaces the usual button with the boost button views.
        if (config.boostSpecial
                && !getString(R.string.free).equalsIgnoreCase(priceText)) {
            super.views.titleView.setVisibility(View.GONE);
            super.views.imagePreview.setVisibility(View.GONE);
            views.contentContainer.setVisibility(View.GONE);
            views.promoContentContainer.setVisibility(View.GONE);
            views.boostSpecialContainer.setVisibility(View.VISIBLE);
            views.boostButtonView.setOnClickListener(new CloseButtonListener(this));
            views.boostNoCardView.setOnClickListener(new ActionButtonClickListener(this));

            final boolean hasCreditCard = UserPreferences.getInstance().hasCreditCardType();
            final String cardNumber = config.cardNumber;
            final String cardType = config.cardType;
            // hasCreditCard comes from preferences, but the number and type come from the config
            // captured at build time.
            handler.postDelayed(new CardDisplayUpdater(this, hasCreditCard, cardNumber, cardType), 0);
            views.boostSpecialText.setText(config.description);
            views.boostSpecialPrice.setText(priceText);

            // An empty URL is turned into null, so the loader gets null rather than an empty
            // string and the placeholder stands in.
            final String promoImage = !TextUtils.isEmpty(config.promoImageUrl)?config.promoImageUrl:null;
            ImageLoader.with(views.boostSpecialImage)
                    .load(promoImage)
                    .placeholder(R.drawable.promo_boost_purchase_primary_image_placeholder)
                    .into(views.boostSpecialImage);

            // The window takes 90% of the screen width with integer arithmetic, for example a 1080
            // px screen gives 972 px; the height wraps its content.
            int width = ViewUtils.getScreenWidth(this) * 90 / 100;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setLayout(width, height);

        } else {
            if (config.showPointsPay && !getString(R.string.free).equalsIgnoreCase(priceText)) {
                String bankName = UserPreferences.getInstance().getBankName();
                // A blank bank name gives the generic rewards texts. Otherwise the upper-cased
                // bank name is put into the points texts.
                String text = AppUtils.isBlank(bankName) ?
                        getString(R.string.promo_purchase_dialog_pay_with_rewards) :
                        getString(R.string.promo_purchase_dialog_pay_with_points, bankName.toUpperCase());
                String subText = AppUtils.isBlank(bankName) ?
                        getString(R.string.promo_purchase_dialog_opens_browser) :
                        getString(R.string.promo_purchase_dialog_opens_browser_specific, bankName.toUpperCase());
                views.payWithPromoText.setText(text);
                views.payWithPromoText.setText(text);
                views.payWithPromoSubText.setText(subText);

                super.views.imagePreview.setVisibility(View.GONE);
                views.contentContainer.setVisibility(View.GONE);
                views.promoContentContainer.setVisibility(View.VISIBLE);
                // Paying by card and paying by points get separate click handlers in this layout.
                views.payWithCardView.setOnClickListener(new BackButtonListener(this));
                views.payWithPromoView.setOnClickListener(new PreBrowserClickListener(this));
                views.promoPriceText.setText(priceText);

                final String promoImage = !TextUtils.isEmpty(config.promoImageUrl)?config.promoImageUrl:null;
                final String promoLogoImage = !TextUtils.isEmpty(config.promoLogoUrl)?config.promoLogoUrl:null;
                ImageLoader.with(views.promoImage)
                        .load(promoImage)
                        .placeholder(R.drawable.promo_boost_purchase_primary_image_placeholder)
                        .into(views.promoImage);
                ImageLoader.with(views.promoLogoImage)
                        .load(promoLogoImage)
                        .placeholder(R.drawable.promo_boost_purchase_logo_image_placeholder)
                        .into(views.promoLogoImage);

                // Only the last 8 characters are shown, for example characters 8 to 15 of a
                // 16-character number. A number of 8 characters or fewer leaves the layout's text.
                // cardNumber must not be null here.
                if (config.cardNumber.length() > 8){
                    views.cardNumberText.setText(config.cardNumber.substring(config.cardNumber.length() - 8));
                }

                CreditCardType creditCardType = null;
                try {
                    creditCardType  = CreditCardType.valueOf(config.cardType);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                if (creditCardType != null ){
                    int cardType = AppUtils.getCreditCardIcon(creditCardType);
                    views.cardTypeImage.setImageResource(cardType);
                }

                // The same 90%-width window as in the boost layout.
                int width = ViewUtils.getScreenWidth(this) * 90 / 100;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getWindow().setLayout(width, height);
            } else {
                // The plain layout shows the standard content and hides both the promo and boost
                // containers.
                views.contentContainer.setVisibility(View.VISIBLE);
                views.promoContentContainer.setVisibility(View.GONE);
                views.boostSpecialContainer.setVisibility(View.GONE);
            }
        }
        // When the price text is the localized "maybe later" string, the price view gets smaller,
        // non-bold text and becomes clickable.
        if (priceText.equalsIgnoreCase(getString(R.string.plus_sub_effect_nonprorated_maybe_later))){
            views.addonPriceView.preTextView.setTextSize(14);
            views.addonPriceView.setOnClickListener(new MovieActionClickListener(CommonActionDialog.this, 5));
            views.addonPriceView.setPreTextBold(false);
        } else {
            views.addonPriceView.setPreTextBold(true);
        }

        // A blank footer text leaves the price view's main text as it is in the layout.
        if (!AppUtils.isBlank(config.footerText)){
            views.addonPriceView.setText(config.footerText);
        }

        // The description is hidden only when it is empty and a custom view is there to replace
        // it.
        boolean hideDescription = TextUtils.isEmpty(config.description) && config.customView != null;

        if (hideDescription) {
            super.views.descriptionView.setVisibility(View.GONE);
        }

        if (config.customView != null){
            views.viewContainer.setVisibility(View.VISIBLE);
            views.viewContainer.addView(config.customView);
        }

        if (config.buttonTextColorRes > 0) {
            // getColor(int) on Resources resolves the colour without a theme.
            views.dialogButton.setTextColor(getResources().getColor(config.buttonTextColorRes));
        }
        if (config.buttonBackgroundRes > 0){
            views.dialogButton.setBackgroundResource(config.buttonBackgroundRes);
        }

        views.dialogButton.setText(config.buttonText);
        // The main button runs through ActionClickListener; showPendingDialog is where the button
        // action starts.
        views.dialogButton.setOnClickListener(new ActionClickListener(this, 6));

        if (config.centerButton) {
            // The new params replace the button layout's previous ones completely, keeping only
            // wrap_content and horizontal centring.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            views.buttonLayout.setLayoutParams(layoutParams);
        }

        if (config != null && !TextUtils.isEmpty(config.imageUrl)){
            final String imageUrl = TextUtils.isEmpty(config.imageUrl)?null:config.imageUrl;
            ImageLoader.with(this)
                    .load(imageUrl)
                    .into(super.views.bodyImage);
            // 80% of the screen, minus 16 dp of padding on each side and 20 dp more. For example,
            // a 1080 px screen at 3x density gives 864 - 96 - 60 = 708 px, so the button gets 354
            // px.
            final int imageWidth = ((ViewUtils.getScreenWidth(getApplicationContext()) * 80) / 100) - (ViewUtils.dpToPx(getApplicationContext(), 16.0F) * 2) - ViewUtils.dpToPx(getApplicationContext(), 20.0F);
            ViewGroup.LayoutParams buttonParams = views.dialogButton.getLayoutParams();
            buttonParams.width = imageWidth / 2;
            views.dialogButton.setLayoutParams(buttonParams);
        }

        // Registered last, after all views are set up, so results delivered on the handler find
        // the views ready.
        registerListener(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is removed after the base teardown, so no further results reach this
        // dialog.
        registerListener(false);
        // Disposed only when subscriptions were added and it is not disposed yet. After dispose,
        // RxJava disposes anything added later at once.
        if (disposables != null && disposables.size() > 0){
            if (!disposables.isDisposed()){
                disposables.dispose();
            }
        }
    }

    @Override
    public void onDialogClosed(View dialogView) {
        // closeCallback is posted 300 ms later, before finish(), which posts dismissAction on the
        // same delay.
        if (config != null && config.closeCallback != null) {
            handler.postDelayed(config.closeCallback, 300);
        }
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() disposes the current subscriptions but keeps the container usable, so an action
        // performed after the dialog restarts can still add to it.
        disposables.clear();
    }
}
