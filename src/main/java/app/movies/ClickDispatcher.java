/*
 * Routes clicks from several unrelated screens through one listener. The integer kind chosen at
 * construction picks a branch in onClick, which casts owner and captured to the types that branch
 * expects and forwards the click. Branches 0 and 1 serve list rows (filter selection and country
 * pick), 2 through 5 pass a link or an action to a view model or action handler, and any other
 * kind runs the purchase confirmation of a confirm dialog. Nothing is kept between clicks: each
 * click rereads state from owner and captured.
 */
package app.movies;

import android.app.Dialog;
import android.view.View;

import app.analytics2.IActionTypeController;
import app.profile.ProfileViewModel;
import app.purchase.EntertainerResponse;
import app.quilt.adapters.ImagePaddingDelegate;
import app.shop2.ShopTracker;

import kotlin.jvm.functions.Function2;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.selfcare.discover.movies.filter.FilterRadioGroup;
import com.alsabex.selfcare.ui.fragment.registration.CountryItemAdapter;
import com.alsabex.selfcare.v2.dialogs.ProductPopupBottomSheetDialog;
import com.alsabex.selfcare.v2.insurance.view.InsuranceHomeFragment;
import com.alsabex.selfcare.v2.shop.view.EntertainerConfirmDialogFragment;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;

import kotlin.Unit;

import app.model.CountryInfo;

import insurance2.ProfileMenuAdapter;

import kotlin.jvm.internal.Intrinsics;

import profile2.ProfileResponse;

import profilemenu.ProfileInfoItem;

import kotlin.text.StringsKt;

import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 5 have their own cases, and any other value falls
     * through to the purchase branch.
     */
    public final int kind;

    /**
     * Object whose state and callbacks the branch uses. It must have the type that the kind's
     * branch casts it to, or the click fails with ClassCastException.
     */
    public final Object owner;

    /**
     * Second value the branch needs, such as a view holder, menu item, consent or action. Like
     * owner, its runtime type must match the kind.
     */
    public final Object captured;

    public ClickDispatcher(Object owner, Object captured, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.captured = captured;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FilterAdapter filterAdapter = (FilterAdapter) this.owner;
                FilterAdapter.FilterViewHolder filterViewHolder = (FilterAdapter.FilterViewHolder) this.captured;
                // Each branch first checks its values with checkNotNullParameter, which throws
                // NullPointerException on null, so a dispatcher built with null fails at click
                // time rather than at construction.
                Intrinsics.checkNotNullParameter(filterAdapter, "this$0");
                Intrinsics.checkNotNullParameter(filterViewHolder, "this$1");
                // Clicking the row that is already selected does nothing. Example: with index 2
                // selected, a click on position 2 returns at once, while a click on position 3
                // hands position 3 and filter item 3 to each listener, then stores 3 as the
                // selected index.
                if (filterAdapter.getSelectedIndex() != filterViewHolder.getAdapterPosition()) {
                    Iterable<FilterRadioGroup.FilterSelectListener> list = filterAdapter.getFilterListener();
                    if (list != null) {
                        for (FilterRadioGroup.FilterSelectListener filterSelectListener : list) {
                            filterSelectListener.onFilterSelected(filterViewHolder.getAdapterPosition(), filterAdapter.getFilterItems().get(filterViewHolder.getAdapterPosition()));
                        }
                    }
                    filterAdapter.setSelectedIndex(filterViewHolder.getAdapterPosition());
                    // Runs after the new index is stored, so rows rebound here read the new
                    // selection.
                    filterAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                CountryItemAdapter countryItemAdapter = (CountryItemAdapter) this.owner;
                CountryItemAdapter.CountryViewHolder countryViewHolder = (CountryItemAdapter.CountryViewHolder) this.captured;
                Intrinsics.checkNotNullParameter(countryItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(countryViewHolder, "this$1");
                // With no callback registered, the click is ignored.
                Function2<CountryInfo, Integer, Unit> callback = countryItemAdapter.getOnCountryClick();
                if (callback != null) {
                    CountryInfo countryInfo = countryViewHolder.country;
                    // A holder whose country is still null makes this throw
                    // UninitializedPropertyAccessException naming countryModel; the throw null
                    // after it is never reached.
                    if (countryInfo != null) {
                        callback.invoke(countryInfo, Integer.valueOf(countryViewHolder.getAdapterPosition()));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("countryModel");
                        throw null;
                    }
                }
                return;
            case 2:
                ProfileMenuAdapter profileMenuAdapter = (ProfileMenuAdapter) this.owner;
                ProfileInfoItem profileInfoItem = (ProfileInfoItem) this.captured;
                Intrinsics.checkNotNullParameter(profileMenuAdapter, "this$0");
                Intrinsics.checkNotNullParameter(profileInfoItem, "$profileItem");
                ProfileViewModel profileViewModel = profileMenuAdapter.getViewModel();
                ProfileResponse.PersonalData resultResponse = profileInfoItem.getPersonalDetails().getPersonalData();
                ProfileResponse.ESim esim;
                String redirectLink = null;
                // The link comes from the eSIM entry of the item's personal data. If the personal
                // data or its eSIM part is null, redirectLink stays null and the click ends
                // without emitting anything.
                if (!(resultResponse == null || (esim = resultResponse.getEsim()) == null)) {
                    redirectLink = esim.getESimUrl();
                }
                // Throws NullPointerException when the adapter has no view model, even if there is
                // no link to send.
                Objects.requireNonNull(profileViewModel);
                if (redirectLink != null) {
                    profileViewModel.getActionSubject().onNext(new ProfileViewModel.ProfileState.Error(redirectLink, null));
                    return;
                }
                return;
            case 3:
                ProductPopupBottomSheetDialog productPopupBottomSheetDialog = (ProductPopupBottomSheetDialog) this.owner;
                DiscountAddon.PurchaseConsent purchaseConsent = (DiscountAddon.PurchaseConsent) this.captured;
                Intrinsics.checkNotNullParameter(productPopupBottomSheetDialog, "this$0");
                Intrinsics.checkNotNullParameter(purchaseConsent, "$purchaseConsent");
                // The consent's action goes to the dialog's platform config, with a null second
                // argument.
                productPopupBottomSheetDialog.getPlatformConfig().onAction(purchaseConsent.getAction(), null);
                return;
            case 4:
                InsuranceHomeFragment insuranceHomeFragment = (InsuranceHomeFragment) this.owner;
                Action action = (Action) this.captured;
                Intrinsics.checkNotNullParameter(insuranceHomeFragment, "this$0");
                // Only the fragment is checked for null. The action is forwarded as it is, and a
                // missing plan listener drops the click.
                IActionTypeController actionHandler2 = insuranceHomeFragment.getPlanListener();
                if (actionHandler2 != null) {
                    actionHandler2.onAction(action, null);
                    return;
                }
                return;
            case 5:
                ImagePaddingDelegate viewDelegate = (ImagePaddingDelegate) this.owner;
                Action action2 = (Action) this.captured;
                Intrinsics.checkNotNullParameter(viewDelegate, "this$0");
                Intrinsics.checkNotNullParameter(action2, "$action");
                // Hands the captured action to the delegate's callbacks unchanged.
                viewDelegate.getCallbacks().sendAction(action2);
                return;
            default:
                // Runs for every kind other than 0 to 5.
                EntertainerConfirmDialogFragment entertainerConfirmDialogFragment = (EntertainerConfirmDialogFragment) this.owner;
                EntertainerResponse.Result result = (EntertainerResponse.Result) this.captured;
                Intrinsics.checkNotNullParameter(entertainerConfirmDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "$resResult");
                if (StringsKt.equals("id", "sg", true)) {
                    // With offers, the SKU of the selected variant is bought; otherwise the
                    // result's own id is used. A missing variant, SKU or id becomes an empty
                    // string rather than skipping the purchase.
                    if (entertainerConfirmDialogFragment.hasOffers) {
                        EntertainerViewModel viewModel = entertainerConfirmDialogFragment.getViewModel();
                        EntertainerResponse.VariantsItem value = entertainerConfirmDialogFragment.getSelectedVariant().getValue();
                        String sku;
                        if (value == null || (sku = value.getSku()) == null) {
                            sku = "";
                        }
                        viewModel.buyProduct(sku);
                    } else {
                        EntertainerViewModel viewModel = entertainerConfirmDialogFragment.getViewModel();
                        String id2 = result.getId();
                        viewModel.buyProduct(id2 == null ? "" : id2);
                    }
                } else if (entertainerConfirmDialogFragment.hasOffers) {
                    EntertainerViewModel viewModel = entertainerConfirmDialogFragment.getViewModel();
                    EntertainerResponse.VariantsItem value2 = entertainerConfirmDialogFragment.getSelectedVariant().getValue();
                    String sku;
                    if (value2 == null || (sku = value2.getSku()) == null) {
                        sku = "";
                    }
                    viewModel.buyMonthlyProduct(sku);
                } else {
                    EntertainerViewModel viewModel = entertainerConfirmDialogFragment.getViewModel();
                    String id3 = result.getId();
                    viewModel.buyMonthlyProduct(id3 == null ? "" : id3);
                }
                // Tracking does not depend on which buy call ran and happens only when a variant
                // is selected. A null name, variant id or price is reported as an empty string.
                EntertainerResponse.VariantsItem value3 = entertainerConfirmDialogFragment.getSelectedVariant().getValue();
                if (value3 != null) {
                    ShopTracker purchaseReporter = entertainerConfirmDialogFragment.getService();
                    String str2 = result.getName();
                    String productName = str2 == null ? "" : str2;
                    String id4 = value3.getId();
                    String variantId = id4 == null ? "" : id4;
                    String price = value3.getPrice();
                    purchaseReporter.confirmPurchase(productName, variantId, price != null ? price : "");
                }
                // The dialog closes after the purchase call and the tracking; if the fragment has
                // no dialog, nothing is dismissed.
                Dialog dialog = entertainerConfirmDialogFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
