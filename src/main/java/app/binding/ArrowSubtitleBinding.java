/*
 * Binds a layout whose constraint-layout root holds a subtitle text and an arrow image, and hands
 * the three views to SummaryBinding. The constructor finds the views through subtitleViewIds, tags
 * the root view with this binding and marks everything dirty. No variables or fields are bound, so
 * executeBindings only clears the dirty flag.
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

public class ArrowSubtitleBinding extends SummaryBinding {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 holds the root, so the two
     * ids use slots 1 and 2.
     */
    public static final SparseIntArray subtitleViewIds;
    /**
     * Nonzero means a rebind is pending; it starts at -1, invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        subtitleViewIds = new SparseIntArray();
        subtitleViewIds.put(R.id.subtitle_text, 1);
        subtitleViewIds.put(R.id.arrow, 2);
    }

    public ArrowSubtitleBinding(DataBindingComponent dataBindingComponent, View view) {
        // 3 is the slot count, the root plus two ids, and the null argument means there are no
        // included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, subtitleViewIds));
    }

    private ArrowSubtitleBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slots are put in SummaryBinding's parameter order: 2 is the arrow, 0 the root and 1
        // the subtitle.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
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
