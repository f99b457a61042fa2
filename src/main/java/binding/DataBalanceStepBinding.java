/*
 * Holds the views of the data balance step. The constructor maps eight slots, with the root at 0
 * and seven child views at 1 to 7 by id, and hands them to the superclass in a fixed order. It
 * then tags the root and sets one dirty bit. The layout has no expressions, so executeBindings
 * only clears the bit, and setVariable and onFieldChange ignore their input.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.LottieButtonsBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alsabex.selfcare.id.R;

/**
 * Data balance step of the network diagnosis: an animation, a title and a subtitle over two
 * buttons.
 */
public class DataBalanceStepBinding extends LottieButtonsBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array; the numbers must match the casts in
        // the private constructor, e.g. slot 5 is read back as the LottieAnimationView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.primary_button, 2);
        sViewsWithIds.put(R.id.secondary_button, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.lottie_view, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    public DataBalanceStepBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root at 0 and the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DataBalanceStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass signature, not slot order: the root from slot 0
        // goes last.
        super(bindingComponent, root, 0, (Barrier) bindings[1], (Button) bindings[2], (Button) bindings[3], (TextView) bindings[4], (LottieAnimationView) bindings[5], (TextView) bindings[6], (View) bindings[7], (ConstraintLayout) bindings[0]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
