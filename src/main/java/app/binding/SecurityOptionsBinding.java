/*
 * Concrete binding for the security options row: a ConstraintLayout root containing an inner
 * ConstraintLayout, a header text, a subtitle text and an arrow image. The constructor maps five
 * slots, passes the image, inner layout and both texts to the base class and marks itself dirty.
 * It binds no variables, so its state is one dirty flag that executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class SecurityOptionsBinding extends SecurityOptionsBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header_roaming, 1);
        // cl_security_options is slot 2, the inner layout that becomes the base class's layout
        // field, while slot 0 is the outer root.
        sViewsWithIds.put(R.id.cl_security_options, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.arrow, 4);
    }

    public SecurityOptionsBinding(DataBindingComponent component, View view) {
        // Five slots: the root and the four ids above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private SecurityOptionsBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[4], (ConstraintLayout) bindings[2],
                (TextView) bindings[1], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts every variable id without storing the value.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit, which hasPendingBindings() reports until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
