/*
 * Binds a roaming subscription row. It maps the title and subtitle, an action container, a button
 * layout, a subscribe switch, a list layout with status text and a navigation arrow, and a
 * processing text by id, then passes them to RoamingToggleBinding. No binding expression reads a
 * variable, so rebinds only set and clear mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class RoamingSubscriptionBinding extends RoamingToggleBinding
{
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.title_text, 1);
        VIEW_IDS.put(R.id.subtitle_text, 2);
        VIEW_IDS.put(R.id.action_container, 3);
        VIEW_IDS.put(R.id.button_layout, 4);
        // subscribe_button takes slot 5, which the constructor casts to SwitchCompat, so the
        // layout must declare it as that widget type.
        VIEW_IDS.put(R.id.subscribe_button, 5);
        VIEW_IDS.put(R.id.list_layout, 6);
        VIEW_IDS.put(R.id.tv_roaming_status, 7);
        VIEW_IDS.put(R.id.nav_arrow, 8);
        VIEW_IDS.put(R.id.processing_text, 9);
    }

    public RoamingSubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0 and ids 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private RoamingSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[6], (ImageView) bindings[8], (TextView) bindings[9],
                (SwitchCompat) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        // Stores this instance under the dataBinding key so DataBindingUtil.getBinding(root)
        // returns it.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first rebind. Until it runs, hasPendingBindings returns true.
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
