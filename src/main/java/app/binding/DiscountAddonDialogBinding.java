/*
 * Binds a discount add-on dialog to a DiscountAddonViewModel, which drives two progress views and
 * six texts. setVariable stores the model, and the observable fields and add-on LiveData report
 * changes through onFieldChange. Both paths set bits in dirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock, reads only the model parts
 * whose bits are set, re-registers listeners on them and writes the matching views. The bits are:
 * 1 error visibility, 2 content visibility, 4 add-on data, 8 a new model, 16 a full invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel;

public class DiscountAddonDialogBinding extends DiscountAddonBindingBase {

    /**
     * Lists views that have ids but no binding expressions. They take slots 9 to 13, after the
     * root (0) and the eight bound views (1 to 8), which gives the array size of 14 below.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.linearLayout2, 9);
        VIEWS_WITH_IDS.put(R.id.header_layout, 10);
        VIEWS_WITH_IDS.put(R.id.dialog_title_container, 11);
        VIEWS_WITH_IDS.put(R.id.ivCloseDialog, 12);
        VIEWS_WITH_IDS.put(R.id.tvActionStatus, 13);
    }

    public DiscountAddonDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, null, VIEWS_WITH_IDS));
    }

    // Receives the views found by mapBindings, indexed as in VIEWS_WITH_IDS.
    private DiscountAddonDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // Three local fields are declared because executeBindings registers listeners in slots 0,
        // 1 and 2. The bound progress and text views come from slots 1 to 8.
        super(dataBindingComponent, view, 3, (LinearLayout) objs[11], (FrameLayout) objs[10], (ImageView) objs[12], (RelativeLayout) objs[9], (ProgressBar) objs[8], (ProgressBar) objs[3], (TextView) objs[13], (TextView) objs[6], (TextView) objs[4], (TextView) objs[7], (TextView) objs[5], (TextView) objs[2], (TextView) objs[1]);
        ((ConstraintLayout) objs[0]).setTag((Object) null);
        // Clears the tag of each bound view once mapBindings has located it.
        this.leftProgress.setTag((Object) null);
        this.rightProgress.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.amountText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.detailText.setTag((Object) null);
        this.actionText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the error-visibility field, 1 the content-visibility field and 2 the
        // add-on LiveData, matching the slots registered in executeBindings; they map to dirty
        // bits 1, 2 and 4. Only a fieldId of 0 marks a change. Returning true tells the base class
        // that a rebind is needed.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            } else if (fieldId != 0) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 11 is accepted; returning false for any other id tells the caller this
        // layout has no such variable.
        if (11 != variableId) {
            return false;
        }
        this.addonModel = (DiscountAddonViewModel) variable;
        synchronized (this) {
            // Bit 8 is part of the 25, 26 and 28 masks, so a new model makes every group in
            // executeBindings re-read its values.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(11);
        requestRebind();
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change reported while views
            // are being updated sets fresh bits, which the next pass handles instead of losing.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscountAddonViewModel discountAddonViewModel = this.addonModel;
        int leftVisibility = 0;
        int rightVisibility = 0;
        String buttonTitle = null;
        String subtitle = null;
        String amount = null;
        String price = null;
        String detail = null;
        String action = null;
        // 31 covers every bit, so all model reads are skipped when nothing is dirty.
        if ((dirty & 31) != 0) {
            // 25 is 16|8|1: a full invalidate, a new model or an error-visibility change. Example:
            // if only that field changes, dirty = 1. Then 1&25 runs this block, while 1&26 and
            // 1&28 are 0, so only leftProgress is updated.
            if ((dirty & 25) != 0) {
                ObservableField<Integer> leftField;
                if (discountAddonViewModel != null) {
                    leftField = discountAddonViewModel.getErrorVisibility();
                } else {
                    leftField = null;
                }
                // Moving the slot 0 listener to the current field, or dropping it when the field
                // is null, keeps onFieldChange tied to the model that is bound now.
                updateRegistration(0, leftField);
                // A null model, field or value unboxes to 0, which is View.VISIBLE.
                leftVisibility = ViewDataBinding.safeUnbox(leftField != null ? leftField.get() : null);
            }
            // 26 is 16|8|2, which covers the content-visibility field in slot 1.
            if ((dirty & 26) != 0) {
                ObservableField<Integer> rightField;
                if (discountAddonViewModel != null) {
                    rightField = discountAddonViewModel.getContentVisibility();
                } else {
                    rightField = null;
                }
                updateRegistration(1, rightField);
                rightVisibility = ViewDataBinding.safeUnbox(rightField != null ? rightField.get() : null);
            }
            // 28 is 16|8|4: the add-on LiveData in slot 2, a new model or a full invalidate.
            if ((dirty & 28) != 0) {
                LiveData addonData;
                if (discountAddonViewModel != null) {
                    addonData = discountAddonViewModel.getAddonLiveData();
                } else {
                    addonData = null;
                }
                // Ties updates of the current LiveData to slot 2, so onFieldChange sees them as
                // local id 2.
                updateLiveDataRegistration(2, addonData);
                DiscountAddon discountAddon;
                if (addonData != null) {
                    discountAddon = (DiscountAddon) addonData.getValue();
                } else {
                    discountAddon = null;
                }
                DiscountAddon.Button button;
                // With no add-on value, all six strings stay null, so the texts below are cleared
                // instead of still showing an earlier add-on.
                if (discountAddon != null) {
                    button = discountAddon.getButton();
                    detail = discountAddon.getDetail();
                    amount = discountAddon.getAmount();
                    price = discountAddon.getPrice();
                    action = discountAddon.getAction();
                    subtitle = discountAddon.getSubtitle();
                } else {
                    button = null;
                }
                // If the add-on has no button, the title view is given null.
                if (button != null) {
                    buttonTitle = button.getTitle();
                }
            }
        }
        // Each view is written only under the same mask used to compute its value, so a default 0
        // or null that was never read is never applied.
        if ((dirty & 25) != 0) {
            this.leftProgress.setVisibility(leftVisibility);
        }
        if ((dirty & 26) != 0) {
            this.rightProgress.setVisibility(rightVisibility);
        }
        if ((dirty & 28) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, buttonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, action);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 16 lies outside the three observable bits and the model bit but falls within every
            // mask, so the next pass rebinds all views.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
