/*
 * Binds a layout that holds one settings button inside a LinearLayout; with no variables or
 * observed fields it only tracks whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class SettingsButtonBinding extends ButtonBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Only the button is listed here; slot 0, the root LinearLayout, is found by tag, which
        // gives the two slots mapBindings is asked for.
        sViewsWithIds.put(R.id.settings_button, 1);
    }

    public SettingsButtonBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private SettingsButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 0 is the local field count, so onFieldChange has nothing to handle; the button from
        // slot 1 is the only view passed to the base class.
        super(dataBindingComponent, view, 0, (Button) objArr[1]);
        ((LinearLayout) objArr[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            // Set here and cleared by executeBindings; it is the only bit in use.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }

    @Override
    public boolean setVariable(int i2, Object obj) {
        return true;
    }
}
