/*
 * Binds a fragment layout that embeds an included network-error layout beside a toolbar,
 * coordinator, refresh container, offline panel, banner, network help buttons and progress layout.
 * The included layout's binding sits in slot 2 and is held as includeState. This binding registers
 * it as a contained child and forwards invalidation, pending checks, lifecycle owner and execution
 * to it, so parent and child rebind together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.SwipeToRefresh;

public class NetworkStatusBinding extends FragmentBaseMvvmBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // Inside the view at slot 0, the include named network_error_mvvm_layout gets its binding
        // placed at slot 2, which is why the id map skips index 2.
        includedLayouts.setIncludes(0, new String[] {"network_error_mvvm_layout"}, new int[] {2}, new int[] {R.layout.network_error_mvvm_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.coordinator_container, 3);
        viewIdMap.put(R.id.refresh_layout, 4);
        viewIdMap.put(R.id.content_container, 5);
        viewIdMap.put(R.id.rlOffline, 6);
        viewIdMap.put(R.id.fragment_base_layout_banner, 7);
        viewIdMap.put(R.id.llNetworkHelpButton, 8);
        viewIdMap.put(R.id.btnLocalNetwork, 9);
        viewIdMap.put(R.id.btnRoamingNetwork, 10);
        viewIdMap.put(R.id.progress_layout, 11);
    }

    public NetworkStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private NetworkStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, which onFieldChange handles as field
        // 0, the included binding.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (FrameLayout) bindings[5]
            , (CoordinatorLayout) bindings[3]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (app.binding.TileBinding) bindings[2]
            , (RelativeLayout) bindings[11]
            , (SwipeToRefresh) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[1]
            );
        this.container.setTag(null);
        // Registering the include as contained routes its own rebind requests through this parent
        // binding.
        setContainedBinding(this.includeState);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; 0x1 is set only by changes reported from the
                // included binding.
                dirtyFlags = 0x2L;
        }
        includeState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so callers waiting for bindings to settle see
        // the child's state.
        if (includeState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same owner, so any lifecycle-aware data it observes follows the
        // same lifecycle.
        includeState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((app.binding.TileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(app.binding.TileBinding State, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
        // returns false and is ignored.
        if (fieldId == com.alsabex.selfcare.id.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Flags are cleared first, then the included binding runs its own pending bindings.
        executeBindingsOn(includeState);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }
}
