/*
 * Concrete binding for a plan subscription screen with a title, a description, an animated
 * indicator and a divider. Views are mapped into a five-slot array and reordered into the
 * superclass parameters. With no variables, its state is one dirty bit set by invalidateAll and
 * cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alsabex.selfcare.id.R;

public class PlanSubscriptionBinding extends AbstractProcessingBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Title, description, indicator and divider take slots 1 to 4. Slot 0 has no id entry and
        // is cast to the ConstraintLayout.
        sViewsWithIds.put(R.id.plan_subscription_title, 1);
        sViewsWithIds.put(R.id.plan_subscription_description, 2);
        sViewsWithIds.put(R.id.plan_subscription_indicator, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    
    public PlanSubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    
    // The views have to be mapped before they can be handed to the super constructor.
    private PlanSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The order is divider (4), container (0), description (2), indicator (3), title (1).
        super(bindingComponent, root, 0, (View) views[4], (ConstraintLayout) views[0], (TextView) views[2], (LottieAnimationView) views[3],
                (TextView) views[1]);
        mDirtyFlags = -1;
        // containerLayout holds slot 0, so this clears the outer layout's tag through the
        // superclass field.
        super.containerLayout.setTag((Object)null);
        // Makes DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id; nothing is stored.
        return true;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are bound; the flag is only cleared.
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the pending bit; requestRebind schedules executeBindings.
            mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
