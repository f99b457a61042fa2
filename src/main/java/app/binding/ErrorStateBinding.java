/*
 * Binds an error screen: an image, the error text with its body and footer texts, and a refresh
 * view inside its container, all under a relative-layout root, passed on to TileBinding. The views
 * are located by mapBindings with errorViewIds, and the root is registered as owning this binding.
 * invalidateAll then schedules the first pass, which only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class ErrorStateBinding extends TileBinding {

    /**
     * The six child ids take slots 1 to 6 and the root takes slot 0, hence the count of 7.
     */
    public static final SparseIntArray errorViewIds;
    public long mDirtyFlags = -1L;

    static {
        errorViewIds = new SparseIntArray();
        errorViewIds.put(R.id.error_image_view, 1);
        errorViewIds.put(R.id.error_text_view, 2);
        errorViewIds.put(R.id.error_text_view_body, 3);
        errorViewIds.put(R.id.error_text_view_footer, 4);
        errorViewIds.put(R.id.fragment_base_layout_refresh_container, 5);
        errorViewIds.put(R.id.fragment_base_layout_refresh, 6);
    }

    public ErrorStateBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, errorViewIds));
    }

    private ErrorStateBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // TileBinding's parameter order is the image, the root, then the three error texts, and
        // slot 6 comes before slot 5, so the refresh view is passed ahead of its container.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (RelativeLayout) bindings[5]);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves a rebind pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so running the bindings only clears the pending
            // state.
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
