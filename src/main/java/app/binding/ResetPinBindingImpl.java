/*
 * Binds a reset-PIN screen with a temporary-block label, a timer, a reset button and four
 * guidelines, and carries no variables. The public constructor gathers eight views through
 * mapBindings. The private one casts slots 1 to 7 into ContentActionBinding's arguments, clears
 * the tag on slot 0's ConstraintLayout, stores this binding on the root and calls invalidateAll.
 * The one dirty bit is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings, which updates no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class ResetPinBindingImpl extends ContentActionBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.accountTempBlockedLabel, 1);
        sViewsWithIds.put(R.id.accountTempBlockedTimer, 2);
        sViewsWithIds.put(R.id.btnResetPin, 3);
        sViewsWithIds.put(R.id.glStart, 4);
        sViewsWithIds.put(R.id.glEnd, 5);
        sViewsWithIds.put(R.id.glStartDouble, 6);
        sViewsWithIds.put(R.id.glEndDouble, 7);
    }

    public ResetPinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ResetPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // The guidelines are passed in the order 5, 7, 4, 6 rather than slot order. All four share
        // the Guideline type, so a swap compiles silently; keep this order in step with
        // ContentActionBinding's parameters.
        super(bindingComponent, root, 0, (TextView) objs[1], (TextView) objs[2], (Button) objs[3], (Guideline) objs[5], (Guideline) objs[7],
                (Guideline) objs[4], (Guideline) objs[6]);
        ((ConstraintLayout) objs[0]).setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
