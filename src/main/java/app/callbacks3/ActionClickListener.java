/*
 * Routes one View click to one of several unrelated handlers, chosen by the integer caseId fixed
 * at construction. The handler casts target and payload to the types it needs, and those types
 * differ per case. Most branches take an item or action from the target and forward it to a
 * callback, event handler or view model. One branch builds and launches a subscription dialog for
 * an addon. Another dismisses an update dialog, tracks the update with false and stores a flag as
 * false. A wrong pairing of caseId and object types fails with ClassCastException at click time,
 * not at construction.
 */
package app.callbacks3;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import app.analytics6.AnalyticsTracker;
import app.animation.UsageFormatter;
import app.bonus.ActionRunnable;
import app.help.HelpListAdapter;
import app.melvimex.EventContainer;
import app.payment.prefs.UserGuide;
import app.prefs3.ServerSettings;
import app.purchase.actions.SubscribePurchaseAction;
import app.quilt.adapters.AddonTileAdapter;
import update.UpdateDialogHelper;

import app.core.Preconditions;

import com.alsabex.api.model.account.EffectType;
import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.api.model.account.SubscribeAction;
import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.discover.common.NetflixChildViewHolder;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.bonus.CirclesFirstFragment;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;

import content.HelpArticle;

import kotlin.jvm.functions.Function2;

import kotlin.Pair;


import voucher.Voucher;

import java.util.Map;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 4 and 6 have their own cases, and every other
     * value, 5 included, runs the voucher branch.
     */
    public final int caseId;
    /**
     * First constructor argument: the adapter, fragment, helper or view model whose members the
     * chosen branch reads or calls.
     */
    public final Object target;
    /**
     * Second constructor argument: the data bound for this click, such as a view holder, article,
     * addon, dialog, action or voucher.
     */
    public final Object payload;

    /**
     * Argument order differs from field order: obj becomes target, obj2 becomes payload and i
     * becomes caseId.
     */
    public ActionClickListener(Object obj, Object obj2, int i) {
        this.caseId = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.caseId;
        // Scratch string reset to empty on every click. The subscription branch uses it as the
        // separator between disclaimer and payment note, and the voucher branch uses it as the
        // text it publishes.
        String text = "";

        switch (kind) {
            case 0:
                CampaignInfo campaignAdapter = (CampaignInfo) this.target;
                NetflixChildViewHolder netflixChildViewHolder = (NetflixChildViewHolder) this.payload;
                Preconditions.checkNotNullParameter(campaignAdapter, "this$0");
                Preconditions.checkNotNullParameter(netflixChildViewHolder, "$vh");
                // All four analytics parameters come from the item at the holder's current adapter
                // position. contentPosition is shifted to count from one, so the item at position
                // 0 reports 1.
                Map eventParams = kotlin.collections.MapsKt.mapOf(
                        new Pair<>("sectionName", campaignAdapter.sectionName),
                        new Pair<>("eventContentId", campaignAdapter.items.get(netflixChildViewHolder.getAdapterPosition()).getContentId()),
                        new Pair<>("eventDate", campaignAdapter.items.get(netflixChildViewHolder.getAdapterPosition()).getSchedule().getDate()),
                        new Pair<>("contentPosition", netflixChildViewHolder.getAdapterPosition() + 1)
                );
                // With no dispatcher set, the click is dropped after the parameter map has been
                // built.
                Function2 actionDispatcher = campaignAdapter.dispatcher;
                if (actionDispatcher != null) {
                    // Sends the same item's action together with the analytics parameters.
                    actionDispatcher.invoke(campaignAdapter.items.get(netflixChildViewHolder.getAdapterPosition()).getAction(), eventParams);
                    return;
                } else {
                    return;
                }
            case 1:
                HelpListAdapter helpListAdapter = (HelpListAdapter) this.target;
                HelpArticle article2 = (HelpArticle) this.payload;
                Preconditions.checkNotNullParameter(helpListAdapter, "this$0");
                Preconditions.checkNotNullParameter(article2, "$section");
                // Hands the bound article unchanged to the adapter's click callback.
                helpListAdapter.clickListener.invoke(article2);
                return;
            case 2:
                CirclesFirstFragment circlesFirstFragment = (CirclesFirstFragment) this.target;
                GeneralAddonModel generalAddonModel = (GeneralAddonModel) this.payload;
                CirclesFirstFragment.Companion companion = CirclesFirstFragment.Companion;
                Preconditions.checkNotNullParameter(circlesFirstFragment, "this$0");
                // With the security lock enabled, the account dialog is shown instead and no
                // subscription dialog is built.
                if (DialogLauncher.isSecurityLockEnabled()) {
                    DialogLauncher.showAccountDialog(circlesFirstFragment.getContext());
                } else {
                    SubscribeAction subscribeAction = SubscribeAction.subscribe;
                    // Recurrent addons get the monthly postfix, or null when the fragment has no
                    // context; non-recurrent addons get an empty string. The result becomes the
                    // dialog footer.
                    String monthlyPostfix = generalAddonModel.isRecurrent() ? circlesFirstFragment.getContext() != null ? circlesFirstFragment.getContext().getString(R.string.monthly_postfix) : null : "";
                    String disclaimer = "";
                    // Only the three listed effect types produce a disclaimer; a null or any other
                    // effect type leaves it empty.
                    EffectType effectType = generalAddonModel.subEffect;
                    if (effectType != null) {
                        if (effectType == EffectType.immediate) {
                            disclaimer = UsageFormatter.getString3(R.string.sub_effect_immediate_disclaimer);
                        } else if (effectType == EffectType.next_day) {
                            disclaimer = UsageFormatter.getString3(R.string.sub_effect_next_day_disclaimer);
                        } else if (effectType == EffectType.next_bill_cycle) {
                            disclaimer = UsageFormatter.getString3(R.string.sub_effect_next_bill_disclaimer);
                        }
                    }

                    // The second flag tells describePayment whether the disclaimer is empty. The
                    // third is true only for an addon that is not current and uses advanced
                    // payment.
                    String paymentNote = UsageFormatter.describePayment(
                            generalAddonModel.getPaymentType(),
                            TextUtils.isEmpty(disclaimer),
                            !generalAddonModel.current && generalAddonModel.isAdvancedPayment(),
                            false
                    );

                    String formatPrice = circlesFirstFragment.formatPrice(generalAddonModel.getPrice(), true);
                    // Button label, null when the fragment has no context.
                    String subscribeLabel = circlesFirstFragment.getContext() != null ? circlesFirstFragment.getContext().getString(R.string.plus_subscribe) : null;
                    CommonActionDialog.DialogConfig dialogConfig = new CommonActionDialog.DialogConfig();
                    StringBuilder builder = new StringBuilder();
                    builder.append(disclaimer);
                    // The separator becomes a single space only when both parts are non-empty. For
                    // example, disclaimer "A" and note "B" give "A B", while an empty disclaimer
                    // gives just the note with no leading space.
                    if (!TextUtils.isEmpty(paymentNote) && !TextUtils.isEmpty(disclaimer)) {
                        text = " ";
                    }
                    builder.append(text);
                    builder.append(paymentNote);
                    String description = builder.toString();
                    dialogConfig.title = circlesFirstFragment.getString(R.string.golden_circle_payment_title);
                    dialogConfig.subtitle = generalAddonModel.getTitle();
                    dialogConfig.buttonText = subscribeLabel;
                    ((ui.dialog.DialogContent) dialogConfig).primaryAction = new ActionRunnable(circlesFirstFragment, generalAddonModel, 0);
                    dialogConfig.setMessage(circlesFirstFragment.getString(R.string.golden_circle_payment_message));
                    dialogConfig.cancelable = false;
                    dialogConfig.description = description;
                    dialogConfig.primaryAction2 = new SubscribePurchaseAction(subscribeAction, generalAddonModel.getId());
                    dialogConfig.buttonBackgroundRes = 0;
                    dialogConfig.buttonTextColorRes = 0;
                    dialogConfig.priceText = formatPrice;
                    dialogConfig.footerText = monthlyPostfix;
                    dialogConfig.launch(circlesFirstFragment.getContext());
                }
                return;
            case 3:
                UpdateDialogHelper updateDialogManager = (UpdateDialogHelper) this.target;
                Dialog dialog = (Dialog) this.payload;
                Objects.requireNonNull(updateDialogManager);
                // Dismisses only a dialog that exists and is still showing; a null or already
                // closed dialog goes straight to tracking.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Tracking and the stored flag run whatever the dialog's state. The update event
                // is sent with false and the latest app version from server settings, then
                // can_show_update_app_dialog is stored as false.
                AnalyticsTracker.instance.trackUpdate(false, ServerSettings.getInstance().getLatestAppVersion());
                UserGuide.getInstance().putBoolean("can_show_update_app_dialog", false);
                return;
            case 4:
                AddonTileAdapter addonTileAdapter = (AddonTileAdapter) this.target;
                Action action = (Action) this.payload;
                Preconditions.checkNotNullParameter(addonTileAdapter, "this$0");
                Preconditions.checkNotNullParameter(action, "$action");
                // Forwards the bound action to the adapter's event handler.
                addonTileAdapter.eventHandler.sendAction(action);
                return;
            case 6:
                // MovieGroupAdapter: the same event parameters as case 0, handed with the event's
                // deep link to the adapter's click callback.
                MovieGroupAdapter movieGroupAdapter = (MovieGroupAdapter) this.target;
                NetflixChildViewHolder eventHolder = (NetflixChildViewHolder) this.payload;
                // The event is looked up once by adapter position and reused for the deep link and
                // all parameters; contentPosition again counts from one.
                EventContainer.Item event = movieGroupAdapter.getItems().get(eventHolder.getAdapterPosition());
                movieGroupAdapter.getOnItemClick().invoke(event.getDeeplink(), kotlin.collections.MapsKt.mapOf(
                        new Pair<>("sectionName", movieGroupAdapter.getSectionTitle()),
                        new Pair<>("eventContentId", event.getId()),
                        new Pair<>("eventDate", event.getMetadata().getDate()),
                        new Pair<>("contentPosition", eventHolder.getAdapterPosition() + 1)));
                return;
            default:
                VouchersViewModel vouchersViewModel = (VouchersViewModel) this.target;
                Voucher voucherDetail = (Voucher) this.payload;
                int defaultValue = VoucherDetailFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(vouchersViewModel, "$this_apply");
                Preconditions.checkNotNullParameter(voucherDetail, "$it");
                Preconditions.checkNotNullParameter(view, "<anonymous parameter 0>");
                // Voucher text falls back to the empty string when details or its text is null, so
                // the voucher code subject always receives a non-null string.
                Voucher.Details details = voucherDetail.details;
                if (details != null) {
                    String voucherText = details.text;
                    if (voucherText != null) {
                        text = voucherText;
                    }
                }
                vouchersViewModel.getVoucherCodes().onNext(text);
                return;
        }
    }
}
