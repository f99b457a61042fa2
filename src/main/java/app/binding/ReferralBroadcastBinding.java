/*
 * Binds a referral broadcast screen: a LinearLayout root with toolbar, details text, search view,
 * a height-limited scroll view, a flow layout, an empty-state text, a select-all row with
 * checkbox, the contact list and a progress container. The public constructor maps eleven views by
 * id. The private one passes them to the superclass in its own order and tags the root, and a
 * binding pass only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.custom.FlowLayout;
import com.alsabex.selfcare.ui.custom.MaxHeightNestedScrollView;
import com.google.android.material.checkbox.MaterialCheckBox;

public class ReferralBroadcastBinding extends FilterDialogBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.tvBroadcastDetails, 2);
        viewIdMap.put(R.id.searchView, 3);
        viewIdMap.put(R.id.referralScrollView, 4);
        viewIdMap.put(R.id.flowLayout, 5);
        viewIdMap.put(R.id.tvBroadcastEmptyView, 6);
        viewIdMap.put(R.id.rlSelectALl, 7);
        viewIdMap.put(R.id.tvSelectAll, 8);
        viewIdMap.put(R.id.cbSelectAll, 9);
        viewIdMap.put(R.id.referral_contacts_broadcast_recyclerview, 10);
        // broadcast_progress_bar at 11 is cast to RelativeLayout in the constructor, so it must be
        // that widget type in the layout.
        viewIdMap.put(R.id.broadcast_progress_bar, 11);
    }

    public ReferralBroadcastBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private ReferralBroadcastBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own order, starting with bindings[11] (the progress
        // container), then the checkbox at 9 and the flow layout at 5. Moving an id requires
        // updating both its index and its cast.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[11]
            , (MaterialCheckBox) bindings[9]
            , (FlowLayout) bindings[5]
            , (RecyclerView) bindings[10]
            , (MaxHeightNestedScrollView) bindings[4]
            , (RelativeLayout) bindings[7]
            , (SearchView) bindings[3]
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and schedules the first pass once the views are tagged.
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
