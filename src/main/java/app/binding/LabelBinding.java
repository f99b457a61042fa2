/*
 * Concrete binding for a card layout that holds one label text, which it passes to
 * LayoutDeliveryReasonBinding. It maps the card root and the label, registers itself on the root
 * view and schedules a first rebind that only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class LabelBinding extends LayoutDeliveryReasonBinding {

    /**
     * Created at its declaration and filled in the static block; the label sits in slot 1, next to
     * the card root in slot 0.
     */
    public static final SparseIntArray labelViewIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        labelViewIds.put(R.id.label, 1);
    }

    public LabelBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, labelViewIds));
    }

    private LabelBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Only the label goes to the parent; the CardView in slot 0 only has its tag cleared.
        super(dataBindingComponent, view, 0, (TextView) bindings[1]);
        ((CardView) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets the library find the binding from the
        // root view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
