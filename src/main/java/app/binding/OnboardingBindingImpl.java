/*
 * Binds an onboarding screen with a title, an image, a description and two buttons, and carries no
 * variables. The public constructor gathers six views through mapBindings. The private one casts
 * slots 1 to 5 into ButtonsBaseBinding's arguments, clears the tag on slot 0's LinearLayout,
 * stores this binding on the root and calls invalidateAll. The single dirty bit only records that
 * a rebind is pending: executeBindings clears it and changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class OnboardingBindingImpl extends ButtonsBaseBinding  {

    /**
     * Slot numbers here must match the casts in the private constructor; a wrong slot gives a
     * ClassCastException or passes the wrong view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(com.alsabex.selfcare.id.R.id.description_text, 3);
        sViewsWithIds.put(com.alsabex.selfcare.id.R.id.start_btn, 4);
        sViewsWithIds.put(com.alsabex.selfcare.id.R.id.negative_btn, 5);
    }

    public OnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Arguments follow ButtonsBaseBinding's order, not slot order: description (3), image (2),
        // negative button (5), start button (4), then title (1).
        super(bindingComponent, root, 0, (TextView) objs[3], (ImageView) objs[2], (Button) objs[5], (Button) objs[4], (TextView) objs[1]);
        ((LinearLayout) objs[0]).setTag(null);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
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
