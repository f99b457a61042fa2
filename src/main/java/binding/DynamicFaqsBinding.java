/*
 * Binds the dynamic FAQ section: the constructor maps the root and one RecyclerView into two slots
 * and gives the list to the superclass. It then tags the root with this binding and marks it
 * dirty; executeBindings has nothing to bind and only clears the dirty bit.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutDynamicFaqsBinding;

import com.alsabex.selfcare.id.R;

/**
 * Help section of dynamic FAQs: one list.
 */
public class DynamicFaqsBinding extends LayoutDynamicFaqsBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list goes into slot 1, read back below as the RecyclerView.
        sViewsWithIds.put(R.id.dynamic_faq_list, 1);
    }

    public DynamicFaqsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DynamicFaqsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and drops the value, so a caller never sees a variable rejected.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
