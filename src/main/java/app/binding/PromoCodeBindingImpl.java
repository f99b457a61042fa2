/*
 * Binds a promo code list screen whose one variable, hasContent, drives the code text through
 * ViewUtilsKt.setVisible. setVariable stores the value for id 7 and sets flag 0x1; invalidateAll
 * sets flag 0x2; both request a rebind. executeBindings takes and clears the flags under the lock.
 * When either flag is set, it passes the unboxed value to setVisible.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ViewUtilsKt;

import com.alsabex.selfcare.id.R;

public class PromoCodeBindingImpl extends RecyclerBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the list has an id entry; slot 1, the code text, is filled by mapBindings from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.promo_avail_code_list, 2);
    }
    @NonNull
    public final TextView codeText;

    public PromoCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PromoCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, 0, (RecyclerView) objs[2]);
        ((LinearLayout) objs[0]).setTag(null);
        this.codeText = (TextView) objs[1];
        this.codeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag, so the next executeBindings reapplies hasContent
                // even if it never changed; right after construction that applies null, which
                // becomes false.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            // The cast throws ClassCastException if id 7 receives anything other than a Boolean or
            // null.
            this.hasContent = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(7);
            requestRebind();
        }
        else {
            // Other ids return false, telling the caller this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean hasContent = this.hasContent;
        boolean preHasContent = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    // A null hasContent counts as false; for example, setVariable(7, null) sets
                    // flag 0x1, and this step then passes false to setVisible.
                    preHasContent = hasContent != null ? hasContent : false;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtilsKt.setVisible(this.codeText, preHasContent);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasContent
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
