/*
 * Bundles four unrelated UI callbacks into one Runnable. The value of actionId picks the branch at
 * run time, and target is cast to the type that branch needs. Branch 0 asks the fragment behind a
 * ContactSyncUtil for READ_CONTACTS, and branch 1 expands a credit-cap card's root and holder
 * views. Branch 2 tracks an add-on close and finishes a roaming-settings dialog, and every other
 * id sends a support callback request on the io scheduler and handles the reply on the main
 * thread. Only the constructor's caller pairs actionId with a target type; a mismatch fails with
 * ClassCastException inside run.
 */
package contactsync;

import android.app.ProgressDialog;
import android.view.View;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import com.alsabex.api.model.account.SubscribeAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.contacts.ContactSyncUtil;
import com.alsabex.selfcare.ui.dashboard.paynow.CreditCapCardViewGraphApiV2;
import com.alsabex.selfcare.ui.dialog.UpdateRoamingSettingsDialog;
import com.alsabex.selfcare.ui.fragment.SupportCallbackObserver;
import com.alsabex.selfcare.ui.fragment.QuaneTraFragment;
import com.google.gson.JsonObject;

import app.animation.DialogHelper;

import app.shop2.AddonTrackerImpl;

import app.core.Preconditions;

import app.mapping2.ZendeskApiHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.Objects;

import logging.Logger2;

public final class ContactSyncAction implements Runnable {

    /**
     * Selects the branch in run; every value other than 0, 1 and 2 takes the default branch.
     */
    public final int actionId;
    /**
     * The object the chosen branch acts on; each branch casts it without checking, so its runtime
     * type must match actionId.
     */
    public final Object target;

    public ContactSyncAction(Object target,
                             int i) {
        this.actionId = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0: {
                ContactSyncUtil contactSyncUtil = (ContactSyncUtil) this.target;
                Preconditions.checkNotNullParameter(contactSyncUtil, "this$0");
                Logger2.tag("ContactSyncUtil").debug("contact sync permission granted");
                // Android delivers the answer to the fragment's onRequestPermissionsResult with
                // request code 7005, which is how that result is told apart from other permission
                // requests.
                contactSyncUtil.getFragment().requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 7005);
                return;
            }
            case 1: {
                CreditCapCardViewGraphApiV2 creditCapCardViewGraphApiV2 = (CreditCapCardViewGraphApiV2) this.target;
                Preconditions.checkNotNullParameter(creditCapCardViewGraphApiV2, "this$0");
                View view = creditCapCardViewGraphApiV2.holder.root;
                // Expands the card's root view first, then the holder's view; when getViewHolder
                // returns null, the second call receives null for both views.
                creditCapCardViewGraphApiV2.expand(view, view, -1);
                CreditCapCardViewGraphApiV2.CreditCapViewHolder viewHolder = creditCapCardViewGraphApiV2.getViewHolder();
                creditCapCardViewGraphApiV2.expand(viewHolder != null ? viewHolder.getView() : null, viewHolder != null ? viewHolder.getView() : null, -1);
                return;
            }
            case 2: {
                UpdateRoamingSettingsDialog updateRoamingSettingsDialog = (UpdateRoamingSettingsDialog) this.target;
                Preconditions.checkNotNullParameter(updateRoamingSettingsDialog, "this$0");
                // The last tracking argument is the text "true" when this constant's toString
                // equals "subscribe", and "false" otherwise.
                SubscribeAction subscribeAction = SubscribeAction.subscribe;
                // The dialog has no add-on id of its own, so an empty id is tracked.
                new AddonTrackerImpl().trackClose("", ViewIdentifierType.addon.name(), String.valueOf("subscribe".equals(subscribeAction.toString())));
                // Confirm closes the dialog, which shows no close button of its own.
                updateRoamingSettingsDialog.finish();
                return;
            }
            // Any actionId other than 0, 1 or 2 lands here, so target must then be a
            // QuaneTraFragment.SupportActionHandler.
            default: {
                QuaneTraFragment.SupportActionHandler callbackHandler = (QuaneTraFragment.SupportActionHandler) this.target;
                QuaneTraFragment quaneTraFragment = callbackHandler.fragment;
                // Shown before the request is sent; the same dialog instance is handed to
                // SupportCallbackObserver together with the fragment.
                ProgressDialog createProgressDialog = DialogHelper.createProgressDialog(quaneTraFragment.getActivity(), 0, R.string.progress_sending_callback_txt);
                createProgressDialog.show();
                // requireNonNull below throws NullPointerException at once if the holder is null,
                // before any dialog work depends on the request.
                ZendeskApiHolder zendeskApiHolder = quaneTraFragment.zendeskApiHolder.getValue();
                // The callback request is sent with an empty JSON object as its body.
                JsonObject body = new JsonObject();
                Objects.requireNonNull(zendeskApiHolder);
                // subscribeOn moves the network call onto the io scheduler, and SingleObserveOn
                // below delivers the result on the Android main thread, where the observer may
                // touch views and the dialog.
                Single single = zendeskApiHolder.getZendeskApi().requestCallback(body).subscribeOn(Schedulers.io());
                Scheduler scheduler = AndroidSchedulers.mainThread();
                // Subscribing here is what starts the request.
                new SingleObserveOn<>(single, scheduler).subscribe(new SupportCallbackObserver(quaneTraFragment, createProgressDialog));
                return;
            }
        }
    }
}
