/*
 * Implements the featured help card binding. It maps the root card, its top RelativeLayout, an
 * icon and a title into SupportCardViewBinding, binds no data, and tracks only a dirty flag that
 * executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class SupportCardViewBindingImpl extends SupportCardViewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The support_card_view_layout id takes index 1 and reaches the superclass as the
        // RelativeLayout. The CardView stored as supportCardViewLayout is the root at index 0.
        sViewsWithIds.put(R.id.support_card_view_layout, 1);
        sViewsWithIds.put(R.id.support_card_view_icon, 2);
        sViewsWithIds.put(R.id.support_card_view_title, 3);
    }

    public long mDirtyFlags = -1L;

    public SupportCardViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SupportCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        // supportCardViewLayout is the root card, so this clears the root's plain tag; the keyed
        // tag set below then holds this binding.
        this.supportCardViewLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }

}
