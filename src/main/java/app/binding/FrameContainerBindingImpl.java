/*
 * Wraps a layout whose only view is its root FrameLayout, hands it to RecyclerContainerBinding,
 * and binds no data.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class FrameContainerBindingImpl extends RecyclerContainerBinding {

    public long mDirtyFlags = -1L;

    public FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no id table and no includes, mapBindings fills a single slot, index 0, with the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                );
        ((View) this.container).setTag(null);
        // The R.id.dataBinding tag lets DataBindingUtil.getBinding return this instance from the
        // view. The invalidateAll that follows moves mDirtyFlags from its initial -1 to 1.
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
