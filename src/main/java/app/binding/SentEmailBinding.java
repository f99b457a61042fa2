/*
 * Binds a sent-email confirmation screen: a constraint layout root holding an icon, message, email
 * and resend texts and four guidelines, all handed to GuidelineTextBinding. Views are mapped once
 * through sViewIds and cast in the base constructor's order. Then the root's tag is cleared, the
 * binding is registered and a first pass is scheduled. With no data bound, executeBindings only
 * resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class SentEmailBinding
        extends GuidelineTextBinding {

    /**
     * Covers slots 1 to 8; for example tvResend is slot 4, is cast to TextView and is passed last.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewIds.put(R.id.ivSent, 1);
        sViewIds.put(R.id.tvMsg, 2);
        sViewIds.put(R.id.tvEmail, 3);
        sViewIds.put(R.id.tvResend, 4);
        sViewIds.put(R.id.glStart, 5);
        sViewIds.put(R.id.glEnd, 6);
        sViewIds.put(R.id.glStartDouble, 7);
        sViewIds.put(R.id.glEndDouble, 8);
    }

    public SentEmailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    // the views are looked up once and handed to the base binding
    private SentEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order here follows the id names alphabetically (glEnd, glEndDouble,
        // glStart, glStartDouble, ivSent, tvEmail, tvMsg, tvResend), not slot order. A new
        // argument must go where the base constructor expects it.
        super(bindingComponent, root, 0
                , (Guideline) bindings[6]
                , (Guideline) bindings[8]
                , (Guideline) bindings[5]
                , (Guideline) bindings[7]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
