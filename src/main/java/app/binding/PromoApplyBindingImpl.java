/*
 * Binds a promo code card to a PlanRenewalViewModel: the view model's header title fills the promo
 * input, and a click on the clear icon posts a navigation pair to the view model. setVariable
 * marks bit 2, a title change marks bit 1 and invalidateAll sets bit 8. executeBindings reads and
 * clears these bits to decide what to refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.item.ItemData;
import app.velrivel.PlanRenewalViewModel;

import com.alsabex.selfcare.id.R;

import kotlin.Pair;

public class PromoApplyBindingImpl extends PromoInputBinding implements ClickHandler.ClickBinder {
    /**
     * Slot 0 (the root CardView), slot 1 (the promo input) and slot 2 (the clear icon) are not
     * listed and are located by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View.OnClickListener clickListener;
    /**
     * Bit 1 means the header title changed, bit 2 means the view model was set, and bit 8 means a
     * full invalidation.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.apply_button, 3);
        sViewsWithIds.put(R.id.promo_view, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.promo_info, 6);
        sViewsWithIds.put(R.id.sub_title, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.promo_info_container, 9);
        sViewsWithIds.put(R.id.applied_promo_info, 10);
    }

    public PromoApplyBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private PromoApplyBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 is the local field count: field id 0 is the header title ObservableField that
        // executeBindings registers.
        super(dataBindingComponent, view, 1, (TextView) objArr[10], (Button) objArr[3], (TextView) objArr[6], (CardView) objArr[9], (EditText) objArr[1],
                (ImageView) objArr[4], (ImageView) objArr[2], (TextView) objArr[7], (TextView) objArr[5], (View) objArr[8]);
        ((CardView) objArr[0]).setTag((Object) null);
        promoInput.setTag((Object) null);
        clearIcon.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Built once the views are set, with this binding as the ClickBinder and 1 as the callback
        // id; it is attached only in executeBindings.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        if (i2 != 0) {
            return false;
        }
        // Field id 0 is always the header title registered by executeBindings.
        return onChangeViewModelHeaderTitle((ObservableField) obj, i3);
    }

    private boolean onChangeViewModelHeaderTitle(ObservableField<String> observableField, int i2) {
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i2, Object obj) {
        // Id 11 is the view model: storing it sets bit 2, notifies observers of property 11 and
        // schedules a rebind.
        if (11 == i2) {
            this.viewModel = (PlanRenewalViewModel) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(11);
            requestRebind();
        } else if (2 != i2) {
            return false;
        } else {
            // Variable 2 is accepted but not bound to any view.
            ItemData itemData = (ItemData) obj;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int i2, View view) {
        PlanRenewalViewModel planRenewalViewModel = this.viewModel;
        // Without a view model the click does nothing.
        boolean z = planRenewalViewModel != null;
        if (z) {
            planRenewalViewModel.getNavigationData().setValue(new Pair<>(40002, null));
        }
    }

    @Override
    public void executeBindings() {
        long j2;
        String str;
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlanRenewalViewModel planRenewalViewModel = this.viewModel;
        ObservableField<String> observableField = null;
        // 11 covers bits 1, 2 and 8, so the title is re-read on any flag. For example, after
        // setVariable(11, vm) the flags are 2, and 2 & 11 is 2, so the title is fetched and set; 2
        // & 8 is 0, so the listener is left alone.
        if ((j2 & 11) != 0) {
            if (planRenewalViewModel != null) {
                observableField = planRenewalViewModel.getHeaderTitle();
            }
            // Registering the field as id 0 makes its later changes call onFieldChange(0, ...); a
            // null view model passes null, which stops observing the previous field.
            updateRegistration(0, observableField);
            if (observableField != null) {
                str = observableField.get();
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        if ((11 & j2) != 0) {
            TextViewBindingAdapter.setText(this.promoInput, str);
        }
        // Bit 8 is only set by invalidateAll, so the listener is attached on a full rebind.
        if ((j2 & 8) != 0) {
            this.clearIcon.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }
}
