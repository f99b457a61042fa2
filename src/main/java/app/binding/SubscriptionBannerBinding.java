/*
 * Binds a subscription banner: a root constraint layout holding title and subtitle texts and a
 * button layout that wraps a switch, all handed to SwitchRowBinding. Views are mapped once through
 * sViewIds. The root itself is passed to the base and read back as contentLayout. No data is
 * bound, so executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class SubscriptionBannerBinding
        extends SwitchRowBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewIds.put(R.id.title_text, 1);
        sViewIds.put(R.id.subtitle_text, 2);
        sViewIds.put(R.id.button_layout, 3);
        // subscribe_button, slot 4, is cast to SwitchCompat, so the layout must use a switch under
        // that id.
        sViewIds.put(R.id.subscribe_button, 4);
    }

    public SubscriptionBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    // the views are looked up once and handed to the base binding
    private SubscriptionBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes in second place and the base stores it as contentLayout, which is
        // why the tag is cleared through that field.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (SwitchCompat) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty so hasPendingBindings is true until the scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
