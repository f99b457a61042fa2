/*
 * Routes clicks from a notification switch row, a plan update dialog, add-on tooltips, help toggle
 * cards and voucher details through one OnClickListener keyed by kind. Each branch casts target
 * and argument to its own types and checks them for null before acting. Kind 0 flips the
 * notifications flag and mirrors it on the row switch, and kind 1 starts a plan update and locks
 * the dialog in a loading state. Kinds 2 and 3 forward an action to a listener, and the default
 * branch pushes a voucher item's action into the vouchers view model's action stream.
 */
package insurance2;

import android.content.Context;
import android.view.View;

import app.binding.SwitchRowBindingBase;
import app.callbacks7.DashboardViewModel;
import app.callbacks7.PlanUpdateErrorConsumer;
import app.callbacks7.PlanUpdateResultConsumer;
import app.core.Preconditions;
import app.quilt.adapters.AddonTileAdapter;
import app.quilt.adapters.ImageToggleDelegate;
import app.settings3.SettingsRepository;
import app.tile.HelpToggleCard;
import app.ui.BaseViewHolder;

import io.reactivex.Single;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.model.settings.PlanSettingAddon;
import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.AddonTile;
import com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import quilt2.QuiltDataSource;

import account.Account;

import settings.PlanSwitchRequest;

import subscription3.PlanUpdateDialog;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Branch selector; values outside 0 to 3 take the voucher branch.
     */
    public final int kind;
    public final Object argument;
    /**
     * Receiver of the click; in the default branch it is the voucher and argument is the view
     * model, the reverse of the other branches' roles.
     */
    public final Object target;

    public DispatchClickListener(Object obj, Object obj2,
                                 int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ProfileMenuAdapter telleLinErrorHandler = (ProfileMenuAdapter) this.target;
                BaseViewHolder switchViewHolder = (BaseViewHolder) this.argument;
                Preconditions.checkNotNullParameter(telleLinErrorHandler, "this$0");
                Preconditions.checkNotNullParameter(switchViewHolder, "this$1");
                Boolean current = telleLinErrorHandler.getViewModel().getHasNotifications().get();
                // When the flag is unset, neither the model nor the switch changes; otherwise, for
                // example, true becomes false in the model and the switch is unchecked to match.
                if (current != null) {
                    telleLinErrorHandler.getViewModel().getHasNotifications().set(!current);
                    ((SwitchRowBindingBase) switchViewHolder.getBinding()).rowSwitch.setChecked(!current);
                    return;
                }
                return;
            }
            case 1: {
                PlanUpdateDialog planUpdateDialog = (PlanUpdateDialog) this.target;
                LoadingTextView loadingTextView = (LoadingTextView) this.argument;
                int i = PlanUpdateDialog.viewType;
                Preconditions.checkNotNullParameter(planUpdateDialog, "this$0");
                Preconditions.checkNotNullParameter(loadingTextView, "$this_apply");
                // The popup button is tracked only if the popup has one; the update is requested
                // either way.
                PlanSettingAddon.PopupButton popupButton = planUpdateDialog.popup.getPopupButton();
                if (popupButton != null) {
                    ClevertapUtils.INSTANCE.trackImpression(popupButton);
                }
                // The update runs in the dashboard view model, so it is cancelled with the view
                // model, not with the dialog; its outcome popups come back through the dashboard.
                planUpdateDialog.viewModel.updatePlan(planUpdateDialog.popup, planUpdateDialog.userPreferences, true);
                // Made non-cancelable so back presses and outside touches cannot dismiss the
                // dialog while the update runs.
                planUpdateDialog.setCancelable(false);
                Context context = loadingTextView.getContext();
                Preconditions.checkNotNullMessage(context, "context");
                // The button's own context is checked non-null, then passed to setLoading to show
                // the loading state.
                loadingTextView.setLoading(context, true);
                return;
            }
            case 2: {
                AddonTileAdapter addonTileAdapter = (AddonTileAdapter) this.target;
                AddonTile.Data.Tooltip tooltip = (AddonTile.Data.Tooltip) this.argument;
                Preconditions.checkNotNullParameter(addonTileAdapter, "this$0");
                Preconditions.checkNotNullParameter(tooltip, "$tooltip");
                // The tooltip captured when the listener was built supplies the action sent to the
                // adapter's event handler.
                addonTileAdapter.eventHandler.sendAction(tooltip.getAction());
                return;
            }
            case 3: {
                ImageToggleDelegate imageToggleDelegate = (ImageToggleDelegate) this.target;
                HelpToggleCard helpToggleCard = (HelpToggleCard) this.argument;
                Preconditions.checkNotNullParameter(imageToggleDelegate, "this$0");
                Preconditions.checkNotNullParameter(helpToggleCard, "$item");
                QuiltDataSource quiltDataSource = imageToggleDelegate.getCallbacks();
                HelpToggleCard.Data data = helpToggleCard.getData();
                HelpToggleCard.Help help;
                Action action;
                // A card without data or without help still calls sendAction, passing null, so
                // sendAction receives null in that case.
                if (data != null && (help = data.getHelp()) != null) {
                    action = help.getAction();
                } else {
                    action = null;
                }
                quiltDataSource.sendAction(action);
                return;
            }
            // Any kind above 3 lands here, so target must be a voucher (Voucher) and argument a
            // VouchersViewModel.
            default: {
                voucher.Voucher voucherResult = (voucher.Voucher) this.target;
                VouchersViewModel vouchersViewModel = (VouchersViewModel) this.argument;
                int i2 = VoucherDetailFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(voucherResult, "$it");
                Preconditions.checkNotNullParameter(vouchersViewModel, "$this_apply");
                Preconditions.checkNotNullParameter(view, "<anonymous parameter 0>");
                Account.Item item = voucherResult.item;
                // Nothing is sent when the voucher has no item or the item has no action;
                // otherwise onNext emits the action on the view model's actions stream.
                if (item != null) {
                    Action action = item.action;
                    if (action != null) {
                        vouchersViewModel.getActions().onNext(action);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
