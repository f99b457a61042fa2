/*
 * Binds a scrolling leaderboard screen with an empty message, a list and a footer, and carries no
 * variables. The public constructor gathers four views through mapBindings. The private one passes
 * three of them to FragmentLeadersListBinding, clears the tag on slot 0 and stores this binding on
 * the root. invalidateAll, hasPendingBindings and executeBindings share one dirty bit that only
 * marks a pending rebind; executeBindings clears it and sets no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class LeaderboardBindingImpl extends FragmentLeadersListBinding  {

    /**
     * Maps view ids to slots 1 to 3 of the mapBindings array; slot 0 holds the NestedScrollView
     * whose tag is cleared below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.emptyMessage, 1);
        sViewsWithIds.put(R.id.leadersList, 2);
        sViewsWithIds.put(R.id.footer, 3);
    }

    public LeaderboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LeaderboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Slot 1 is the empty message, slot 3 the footer and slot 2 the list, passed in the base
        // constructor's order rather than slot order.
        super(bindingComponent, root, 0, (TextView) objs[1], (TextView) objs[3], (RecyclerView) objs[2]);
        ((NestedScrollView) objs[0]).setTag(null);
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
        // Answers true for every variable id, though nothing is stored and no rebind is requested.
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
