/*
 * Binds a layout holding a toolbar, a recycler list, a footer card and a share button to fixed
 * view fields, with no variables or observed values. The constructor finds the views, hands them
 * to the base binding and marks itself dirty; executeBindings only clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class CampaignListBinding extends RecyclerButtonBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
     * layout, so slots 1 to 4 fit in an array of size 5.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer, 3);
        sViewsWithIds.put(R.id.recycler_view_campaign, 2);
        sViewsWithIds.put(R.id.shareOnIg, 4);
        sViewsWithIds.put(R.id.toolbar, 1);

    }

    public CampaignListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private CampaignListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (CardView) bindings[3], (RecyclerView) bindings[2], (Button) bindings[4],
                (View) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores the binding on the root view so the binding can later be looked up from that
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts every variable id but stores nothing, since no variable is bound here.
        return true;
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
}
