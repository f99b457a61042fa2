/*
 * Concrete binding for the consent layout. It maps the root and four child views through
 * consentViewIds, passes them to ConsentBinding and registers itself on the root view. No
 * variables are bound, so the dirty flag only shows whether invalidateAll has run since the last
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.consent.ConsentWebView;

public class ErrorConsentBinding extends ConsentBinding {

    /**
     * Slots 1 to 4 go to the error layout, the web view, the container and the primary button;
     * slot 0 is the root, which gives an array of 5.
     */
    public static final SparseIntArray consentViewIds;
    public long mDirtyFlags = -1L;

    static {
        consentViewIds = new SparseIntArray();
        consentViewIds.put(R.id.errorLayout, 1);
        consentViewIds.put(R.id.wvContent, 2);
        consentViewIds.put(R.id.flContainer, 3);
        consentViewIds.put(R.id.btnPrimary, 4);
    }

    public ErrorConsentBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, consentViewIds));
    }

    private ErrorConsentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The error layout fills the placeholderView parameter and the container fills the
        // LinearLayout one, which ConsentBinding does not keep; the argument order follows
        // ConsentBinding's constructor, not the slot numbers.
        super(dataBindingComponent, view, 0, (Button) bindings[4], (View) bindings[1], (LinearLayout) bindings[3], (ConsentWebView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // the first executeBindings.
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
        // Accepts any variable id and returns true without storing the value.
        return true;
    }
}
