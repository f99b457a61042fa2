/*
 * Concrete binding for a current-bill header layout that binds no variables or observables. It
 * locates the container, title, bill text and divider views once through mapBindings and hands
 * them to IntlCurrentBillsItemHeaderBinding. Its only state is a dirty flag: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class CurrentBillBinding extends IntlCurrentBillsItemHeaderBinding {

    /**
     * Maps each view id to an array index. Index 0 is the root, so the four ids fill slots 1–4 of
     * a five-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.current_bill_container, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.bill_text, 3);
        sViewsWithIds.put(R.id.first_divider, 4);
    }

    public CurrentBillBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
                sViewsWithIds));
    }

    private CurrentBillBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings)
    {
        // Each cast relies on the index table above; if the view at an index has another type,
        // this throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[3],
                (ConstraintLayout) bindings[1], (View) bindings[4], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and asks for a pass, so the first frame runs executeBindings() once.
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L) return true;

        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
