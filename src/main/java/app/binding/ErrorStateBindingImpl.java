/*
 * Binds an error-state layout onto RelativeRootBinding, with no data variables. The layout has an
 * image, title, body and footer texts, and a refresh container with its inner view. The root
 * RelativeLayout is passed to the superclass as a field and cleared of its tag through that field.
 * The binding then tags the root and schedules a rebind that only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class ErrorStateBindingImpl extends RelativeRootBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_image_view, 1);
        sViewsWithIds.put(R.id.error_text_view, 2);
        sViewsWithIds.put(R.id.error_text_view_body, 3);
        sViewsWithIds.put(R.id.error_text_view_footer, 4);
        // The refresh container gets index 5 and its inner TextView index 6. The constructor
        // passes 6 before 5 to match the superclass parameter order.
        sViewsWithIds.put(R.id.fragment_base_layout_refresh_container, 5);
        sViewsWithIds.put(R.id.fragment_base_layout_refresh, 6);
    }

    public long mDirtyFlags = -1L;

    public ErrorStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ErrorStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                );
        // rootLayout is bindings[0], so this clears the plain tag of the root view itself.
        this.rootLayout.setTag(null);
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
