/*
 * Concrete binding for a FAQ screen layout. mapBindings finds the toolbar, header, search field,
 * section list, progress bar, contact and footer buttons and their container once, and the
 * constructor passes them to ButtonGuidelineBinding. No variables or observed fields are bound, so
 * the binding's whole state is one dirty bit: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class FaqBinding extends ButtonGuidelineBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header_text, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.faq_sec_list, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.contact_us_button, 6);
        sViewsWithIds.put(R.id.flFooter, 7);
        sViewsWithIds.put(R.id.btn_cant_find, 8);
    }

    public FaqBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at index 0 plus the eight ids above. The null argument means there
        // are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null,
                sViewsWithIds));
    }

    private FaqBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Arguments follow the superclass parameter order, not the index order. Slot 8
        // (btn_cant_find) comes first, then 6 (contact_us_button), 4, 7, 2, 5, 3, and finally 1
        // (toolbar).
        super(bindingComponent, root, 0, (Button) bindings[8], (Button) bindings[6],
                (RecyclerView) bindings[4], (FrameLayout) bindings[7], (TextView) bindings[2],
                (ProgressBar) bindings[5], (TextView) bindings[3],
                (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because with no observed fields one bit is all the state
            // there is.
            this.mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int lIndex, Object lAbstractBindedItem, int lValue)
    {
        return false;
    }

    @Override
    public boolean setVariable(int lDataBinding, Object viewModel)
    {
        return true;
    }

}
