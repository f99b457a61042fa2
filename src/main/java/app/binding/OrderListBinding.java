/*
 * Binds a renewal order screen to a PlanRenewalViewModel: a progress bar, a list, a toolbar and an
 * included action card with a button footer. Setting the view model marks the binding dirty.
 * executeBindings then reads the model's observable fields, registers for their changes and pushes
 * the values into the included card and the progress bar. A change in a registered field comes
 * back through onFieldChange, sets its own dirty bit and causes a partial rebind. The card's
 * action runs SubmitAction, which turns the model's payment summary into a SubscriptionRequest.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.id.R;

import app.component.BorderedListComponent;
import app.velrivel.PlanRenewalViewModel;
import subscription2.SubscriptionRequest;
import app.tile2.OneLinerTile;
import app.tile2.TileButtonFooterComponent;
import app.tile2.TileHorizontalTitleSubtitleComponent;
import app.tile2.VerticalTitleSubtitleTile;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class OrderListBinding extends PromoBaseBinding {

    /**
     * Describes the included footer: the root at index 0 includes
     * layout_tile_horizontal_button_footer, and that layout's binding goes into slot 3 of the
     * bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views found by id: order_list in slot 4 and toolbar in slot 2. Slot 0 is the root and
     * slot 1 the progress bar, and neither has an id entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"layout_tile_horizontal_button_footer"},
                new int[]{3},
                new int[]{R.layout.layout_tile_horizontal_button_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_list, 4);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public final ProgressBar mboundView1;
    /**
     * Reused listener; it is created on the first pass that has a view model and pointed at the
     * current model on each later pass.
     */
    public SubmitAction submitHandler;
    /**
     * Dirty bits are 1 renewal info, 2 loading, 4 the included card binding, 8 banner info, 16
     * header visibility, 32 the view model variable and 64 full invalidate. The value starts at -1
     * until invalidateAll sets it to 64.
     */
    public long mDirtyFlags = -1L;

    public OrderListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private OrderListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes 5 as the number of observed local fields, one for each id 0 to 4 handled in
        // onFieldChange. Slot 3 holds the included card's binding, which the base stores as
        // containerView.
        super(dataBindingComponent, view, 5, (AbstractActionCardBinding) bindings[3], (RecyclerView) bindings[4],
                (View) bindings[2]);
        ViewDataBinding abstractActionCardBinding = (AbstractActionCardBinding) this.containerView;
        if (abstractActionCardBinding != null) {
            // Links the included card binding to this one, so the card's rebind requests go
            // through this binding.
            setContainedBinding(abstractActionCardBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // All view fields are set before this call, so the scheduled executeBindings finds them.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Maps each local field id to its dirty bit; for example, id 3 (banner info) sets 8. A
        // change counts only when the property id is 0, the id for a whole-object change.
        // Returning false means no rebind.
        switch (i) {
            case 0:
                ObservableField observableField = (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                ObservableField observableField2 = (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 2:
                AbstractActionCardBinding abstractActionCardBinding = (AbstractActionCardBinding) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 3:
                ObservableField observableField3 = (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 4:
                ObservableField observableField4 = (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included card so both bindings observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        ((AbstractActionCardBinding) this.containerView).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Handles only variable id 11. The value is stored in the base's extraView as a
        // PlanRenewalViewModel, sets dirty bit 32 and requests a rebind. Any other id returns
        // false, meaning the variable is unknown here.
        if (11 != i) {
            return false;
        }
        this.extraView = (PlanRenewalViewModel) obj;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(11);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        Boolean bool;
        ObservableField<TileButtonFooterComponent> observableField;
        ObservableField<Boolean> observableField2;
        ObservableField<VerticalTitleSubtitleTile> observableField3;
        ObservableField<Integer> observableField4;
        long j;
        TileButtonFooterComponent tileButtonFooterComponent;
        VerticalTitleSubtitleTile verticalTitleSubtitleTile;
        SubmitAction submitAction;
        // Takes and clears the dirty bits under the lock, so changes that arrive while binding are
        // kept for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlanRenewalViewModel planRenewalViewModel = (PlanRenewalViewModel) this.extraView;
        int i2 = 0;
        // 123 covers every bit except 4. When only the included card changed, all model reads are
        // skipped.
        if ((j & 123) != 0) {
            // 97 = 64 + 32 + 1, so renewal info is recomputed on a full invalidate, a new model or
            // a change in that field. The masks 98, 104 and 112 follow the same pattern with bits
            // 2, 8 and 16.
            if ((j & 97) != 0) {
                if (planRenewalViewModel != null) {
                    observableField = planRenewalViewModel.getRenewalInfo();
                } else {
                    observableField = null;
                }
                // Registers field 0 even when the value is null, which drops the old registration
                // once the model is gone.
                updateRegistration(0, observableField);
                if (observableField != null) {
                    tileButtonFooterComponent = observableField.get();
                } else {
                    tileButtonFooterComponent = null;
                }
            } else {
                tileButtonFooterComponent = null;
            }
            if ((j & 98) != 0) {
                if (planRenewalViewModel != null) {
                    observableField2 = planRenewalViewModel.loading;
                } else {
                    observableField2 = null;
                }
                updateRegistration(1, observableField2);
                if (observableField2 != null) {
                    // The card is enabled only while the model is not loading.
                    bool = !observableField2.get();
                } else {
                    bool = null;
                }
            } else {
                bool = null;
            }
            if ((j & 104) != 0) {
                if (planRenewalViewModel != null) {
                    observableField3 = planRenewalViewModel.getBannerInfo();
                } else {
                    observableField3 = null;
                }
                updateRegistration(3, observableField3);
                if (observableField3 != null) {
                    verticalTitleSubtitleTile = observableField3.get();
                } else {
                    verticalTitleSubtitleTile = null;
                }
            } else {
                verticalTitleSubtitleTile = null;
            }
            if ((j & 112) != 0) {
                if (planRenewalViewModel != null) {
                    observableField4 = planRenewalViewModel.getHeaderVisibility();
                } else {
                    observableField4 = null;
                }
                updateRegistration(4, observableField4);
                // safeUnbox turns a null value into 0, which is View.VISIBLE, so a missing value
                // shows the progress bar.
                i2 = ViewDataBinding.safeUnbox(observableField4 != null ? observableField4.get() : null);
            }
            // The listener depends only on the model itself, so it is rebuilt under bits 64 or 32
            // and is null when there is no model.
            if ((j & 96) == 0 || planRenewalViewModel == null) {
                submitAction = null;
            } else {
                submitAction = this.submitHandler;
                if (submitAction == null) {
                    submitAction = new SubmitAction();
                    this.submitHandler = submitAction;
                }
                submitAction.viewModel = planRenewalViewModel;
            }
        } else {
            tileButtonFooterComponent = null;
            bool = null;
            verticalTitleSubtitleTile = null;
            submitAction = null;
        }
        // Pushes each value into the included card only when its own bits are set, so an unrelated
        // change leaves the card's other values untouched.
        if ((j & 97) != 0) {
            ((AbstractActionCardBinding) this.containerView).setItem(tileButtonFooterComponent);
        }
        if ((j & 98) != 0) {
            ((AbstractActionCardBinding) this.containerView).setEnabled(bool);
        }
        if ((j & 96) != 0) {
            ((AbstractActionCardBinding) this.containerView).setActionListener(submitAction);
        }
        if ((104 & j) != 0) {
            ((AbstractActionCardBinding) this.containerView).setState(verticalTitleSubtitleTile);
        }
        if ((j & 112) != 0) {
            this.mboundView1.setVisibility(i2);
        }
        // Runs the included card's pending bindings in the same pass, including changes that only
        // set bit 4.
        ViewDataBinding.executeBindingsOn((AbstractActionCardBinding) this.containerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included card has changes waiting.
        if (((AbstractActionCardBinding) this.containerView).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 makes every mask in executeBindings match; the included card is invalidated too,
            // so both rebind fully.
            this.mDirtyFlags = 64;
        }
        ((AbstractActionCardBinding) this.containerView).invalidateAll();
        requestRebind();
    }

    // Collects the purchasable items of the payment summary and submits them as a subscription request.
    public static class SubmitAction implements kotlin.jvm.functions.Function1 {
        /**
         * Set by executeBindings to the current model each time the view model bits change.
         */
        public PlanRenewalViewModel viewModel;

        @Override
        public Object invoke(Object o) {
            Action action = (Action) o;
            PlanRenewalViewModel viewModel = this.viewModel;
            // Does nothing and returns null when the payment summary has no current value.
            BorderedListComponent borderedListComponent = viewModel.getPaymentSummary().getValue();
            if (borderedListComponent != null) {
                // Keeps only TileHorizontalTitleSubtitleComponent entries; a null component list
                // adds no items in this pass.
                Iterable components = borderedListComponent.getComponents();
                ArrayList arrayList;
                if (components != null) {
                    arrayList = new ArrayList<>();
                    for (Object obj : components) {
                        if (obj instanceof TileHorizontalTitleSubtitleComponent) {
                            arrayList.add(obj);
                        }
                    }
                } else {
                    arrayList = null;
                }
                ArrayList<SubscriptionRequest.SubscriptionItem> arrayList3 = new ArrayList<>();
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        TileHorizontalTitleSubtitleComponent.TileHorizontalTitleSubtitleData data =
                                ((TileHorizontalTitleSubtitleComponent) it.next()).getData();
                        // Adds an item only for data with a non-empty SKU, pairing the SKU with
                        // the product name.
                        if (data != null && data.getSku().length() > 0 && data.getSku().length() > 0) {
                            String sku = data.getSku();
                            String productName = data.getProductName();
                            arrayList3.add(new SubscriptionRequest.SubscriptionItem(sku, productName));
                        }
                    }
                }
                // A second pass over the same list picks OneLinerTile entries, so all horizontal
                // tiles come before all one-liners in the request. For example, [horizontal A,
                // one-liner with empty SKU, one-liner B] yields items A then B.
                Iterable components2 = borderedListComponent.getComponents();
                ArrayList arrayList4;
                if (components2 != null) {
                    arrayList4 = new ArrayList<>();
                    for (Object obj2 : components2) {
                        if (obj2 instanceof OneLinerTile) {
                            arrayList4.add(obj2);
                        }
                    }
                } else {
                    arrayList4 = null;
                }
                if (arrayList4 != null) {
                    Iterator it2 = arrayList4.iterator();
                    while (it2.hasNext()) {
                        OneLinerTile.OneLinerData data2 = ((OneLinerTile) it2.next()).getData();
                        if (data2 != null && data2.getSku().length() > 0) {
                            String sku2 = data2.getSku();
                            String productName2 = data2.getProductName();
                            arrayList3.add(new SubscriptionRequest.SubscriptionItem(sku2, productName2));
                        }
                    }
                }
                VerticalTitleSubtitleTile bannerInfo = viewModel.getBannerInfo().get();
                VerticalTitleSubtitleTile.VerticalTitleSubtitleData bannerData;
                BigDecimal amount;
                // Falls back to zero when the banner, its data or its amount is missing; a
                // BigDecimal built from "0.0" has value 0 with scale 1.
                if (bannerInfo == null || (bannerData = bannerInfo.getData()) == null
                        || (amount = bannerData.getAmount()) == null) {
                    amount = new BigDecimal(String.valueOf(0.0));
                }
                // A non-empty selectedPlanIds adds a Discount built from it; otherwise the request
                // carries null for the discount. Both branches take the billing account number
                // from the stored credentials.
                if (viewModel.selectedPlanIds.length() > 0) {
                    String billingAccountNumber = viewModel.credentialsPreferences.getBillingAccountNumber();
                    String selectedPlanIds = viewModel.selectedPlanIds;
                    SubscriptionRequest.Discount discount = new SubscriptionRequest.Discount(selectedPlanIds);
                    viewModel.performAction(new SubscriptionRequest("", billingAccountNumber, arrayList3, amount, discount));
                } else {
                    String billingAccountNumber2 = viewModel.credentialsPreferences.getBillingAccountNumber();
                    viewModel.performAction(new SubscriptionRequest("", billingAccountNumber2, arrayList3, amount, null));
                }
            }
            return null;
        }
    }
}
