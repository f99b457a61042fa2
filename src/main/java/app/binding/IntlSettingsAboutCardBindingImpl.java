/*
 * Concrete binding for a settings card with a title, subtitle and arrow icon. mapBindings locates
 * the views once, and the constructor hands them, with the root ConstraintLayout, to
 * IntlSettingsAboutCardBinding. With no variables or observed fields, its only state is a dirty
 * flag that invalidateAll sets, executeBindings clears and hasPendingBindings reads.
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

public class IntlSettingsAboutCardBindingImpl extends IntlSettingsAboutCardBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.arrow, 3);
    }

    public IntlSettingsAboutCardBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Four slots: the root at index 0 and the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                sViewsWithIds));
    }

    private IntlSettingsAboutCardBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings)
    {
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        // rootLayout is the superclass field filled from slot 0, which is the root itself. Its tag
        // is cleared once mapping is done.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Queues the first binding pass; executeBindings() then just clears the flag because nothing is bound.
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
        // Nothing is registered for observation (zero local fields), so there is no field change
        // to handle.
        return false;
    }

    @Override
    public boolean setVariable(int lDataBinding, Object viewModel)
    {
        return true;
    }

}
