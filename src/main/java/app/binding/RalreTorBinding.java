/*
 * Concrete binding for a layout with a LinearLayout root that holds one button,
 * start_network_diagnosis_button. It maps two slots, hands the container and the button to its
 * base class and marks itself dirty. It binds no variables, so each binding pass only clears the
 * single flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class RalreTorBinding extends BaseButtonRowBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The button is the only id mapped, because the container is slot 0 as the root.
        sparseIntArray.put(R.id.start_network_diagnosis_button, 1);
    }

    public RalreTorBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
    }

    private RalreTorBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (LinearLayout) bindings[0],
                (Button) bindings[1]);
        // Clears buttonContainer's plain tag after mapping, then stores the binding under
        // R.id.dataBinding.
        this.buttonContainer.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, so this never reports a change.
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
        // Every id is accepted and nothing is stored.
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
            // Setting the single dirty bit makes hasPendingBindings() report pending until the next executeBindings().
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
