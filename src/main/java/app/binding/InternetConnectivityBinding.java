/*
 * Binds a no-connection panel. The title, description, settings button, Lottie indicator, divider
 * and root ConstraintLayout are located by id and handed to LottieButtonBinding. Only the
 * dirty-flag bookkeeping runs on a rebind, because executeBindings writes to no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alsabex.selfcare.id.R;

public class InternetConnectivityBinding extends LottieButtonBinding
{
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.internet_connectivity_title, 1);
        VIEW_IDS.put(R.id.internet_connectivity_description, 2);
        VIEW_IDS.put(R.id.internet_connectivity_settings, 3);
        VIEW_IDS.put(R.id.internet_connectivity_indicator, 4);
        VIEW_IDS.put(R.id.divider, 5);
    }

    public InternetConnectivityBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five mapped ids at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private InternetConnectivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as rootLayout, so the superclass holds the root. The
        // next line reaches it through that field.
        super(bindingComponent, root, 0, (View) bindings[5], (TextView) bindings[2],
                (LottieAnimationView) bindings[4], (Button) bindings[3], (TextView) bindings[1],
                (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag((Object)null);
        // Stores this instance under the dataBinding key so DataBindingUtil.getBinding(root)
        // returns it.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
