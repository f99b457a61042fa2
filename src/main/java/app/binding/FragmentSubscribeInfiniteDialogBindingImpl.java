/*
 * Binds a subscription dialog layout: a ConstraintLayout root plus eleven id-mapped views covering
 * header, title and subtitle, progress bar, description, price, button text, footer and a close
 * icon. The public constructor collects them with mapBindings. The private one passes them to the
 * superclass in its own parameter order, then tags the root and schedules a pass that only resets
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.selfcare.id.R;

public class FragmentSubscribeInfiniteDialogBindingImpl extends AbstractPaymentMethodBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Indices run 1 to 11, leaving 0 for the root; the array passed to mapBindings has 12
        // slots to match.
        viewIdMap.put(R.id.linearLayout2, 1);
        viewIdMap.put(R.id.header_layout, 2);
        viewIdMap.put(R.id.dialog_title_container, 3);
        viewIdMap.put(R.id.tvTitle, 4);
        viewIdMap.put(R.id.tvSubTitle, 5);
        viewIdMap.put(R.id.progressBarGeneral, 6);
        viewIdMap.put(R.id.tvDescription, 7);
        viewIdMap.put(R.id.tvPrice, 8);
        viewIdMap.put(R.id.tvBtn, 9);
        viewIdMap.put(R.id.tvFooter, 10);
        viewIdMap.put(R.id.ivCloseDialog, 11);
    }

    public FragmentSubscribeInfiniteDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private FragmentSubscribeInfiniteDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass, not the index order: for instance bindings[3]
        // (dialog_title_container) comes first and bindings[11] (ivCloseDialog) third. A reordered
        // parameter therefore needs the matching index and cast.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[11]
            , (RelativeLayout) bindings[1]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
