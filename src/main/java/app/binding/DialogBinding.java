/*
 * Captures the five id-mapped views of a dialog layout under a LinearLayout root and passes them
 * to ButtonCardBinding; no data is bound to them. invalidateAll sets bit 0x1, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class DialogBinding extends ButtonCardBinding  {
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // The ids take slots 1 to 5 and slot 0 is the root, which is why six slots are allocated
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_dialog_heading, 1);
        sViewsWithIds.put(R.id.iv_dialog_image, 2);
        sViewsWithIds.put(R.id.tv_dialog_body, 3);
        sViewsWithIds.put(R.id.btn_dialog_primary, 4);
        sViewsWithIds.put(R.id.tv_dialog_secondary, 5);
    }

    public DialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ButtonCardBinding's parameter order, not slot order: slots 4, 2, 3,
        // 1, then 5. Swapping two casts of different view types fails at runtime with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Lets the library find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass writes nothing; clearing the flag is its only effect.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
