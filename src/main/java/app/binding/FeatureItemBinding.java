/*
 * Binds a feature list item with an image and a description text, and holds no variables.
 * mapBindings collects the root and the two ids into three slots. The private constructor passes
 * the description (slot 2) before the image (slot 1), matching TextImageBindingBase's parameter
 * order. invalidateAll, executeBindings and hasPendingBindings share one dirty flag under the
 * instance lock.
 */
package app.binding;

import android.view.View;

public class FeatureItemBinding extends TextImageBindingBase {

    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.alsabex.selfcare.id.R.id.featureImage, 1);
        viewIds.put(com.alsabex.selfcare.id.R.id.featureDescription, 2);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public FeatureItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private FeatureItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Swapping these two arguments would fail at the casts' target parameters only if the
        // parent's types differ, so keep description first and image second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, because the binding registers no observable fields (local field count 0) and
     * so nothing can trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
