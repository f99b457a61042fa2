/*
 * Concrete binding for the profile list layout: a LinearLayout root with a nested ConstraintLayout
 * and four views mapped by id. The constructor maps six slots and passes the list, progress bar,
 * swipe layout and toolbar to the base class. It then clears the tags of the two layout slots and
 * marks itself dirty. It binds no variables, so executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.id.R;

public class ProfileListBinding extends ProfileListBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Numbering starts at 2 because slot 1 holds the ConstraintLayout, which has no entry in
        // this map.
        sparseIntArray.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipe_layout, 3);
        sViewsWithIds.put(R.id.profile_list, 4);
        sViewsWithIds.put(R.id.profile_progress, 5);
    }

    public ProfileListBinding(DataBindingComponent component, View view) {
        // Six slots: 0 is the root, 1 is the inner layout, and 2 to 5 come from the id map.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private ProfileListBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (RecyclerView) bindings[4], (ProgressBar) bindings[5],
                (SwipeRefreshLayout) bindings[3], (View) bindings[2]);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
