/*
 * Binds the help screen, a ConstraintLayout root with a toolbar, a support email section, a
 * network error view, a list and a loading progress bar, to FaqListBinding's fields. Construction
 * maps the six views into slots, clears the root's binding tag, attaches itself to the root view
 * and schedules a rebind. As no variables are bound, executeBindings only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class HelpActivityBinding extends FaqListBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.ncl_support_email_questions_layout, 2);
        VIEW_ID_MAP.put(R.id.network_error_layout, 3);
        VIEW_ID_MAP.put(R.id.activity_help_list, 4);
        VIEW_ID_MAP.put(R.id.activity_help_loading_progressbar, 5);
    }

    // dirty flag
    public long dirtyFlags = -1;
    public HelpActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five mapped ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
    }

    // Receives the views found by mapBindings
    private HelpActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order: root, list and
        // progress bar first, then slots 2, 3 and 1.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[4],
                (ProgressBar) bindings[5], (View) bindings[2], (View) bindings[3], (View) bindings[1]);
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding return this object from the root view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
