/*
 * Binds a card item with an icon, title, subtitle, a space, a barrier and a navigation arrow
 * image, and hands them to ImageTextBindingBase. Nothing in the layout is observed. So the flag
 * methods only record whether the first binding pass after invalidateAll has run, and
 * executeBindings makes no view changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.google.android.material.card.MaterialCardView;

public class NavArrowItemBinding extends ImageTextBindingBase {

    /**
     * Slot 0 is the MaterialCardView root and the six ids here take slots 1 to 6, so 7 is passed
     * to mapBindings.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.ivIcon, 1);
        VIEWS_WITH_IDS.put(R.id.tvTitle, 2);
        VIEWS_WITH_IDS.put(R.id.tvSubtitle, 3);
        VIEWS_WITH_IDS.put(R.id.sp1, 4);
        VIEWS_WITH_IDS.put(R.id.barrier1, 5);
        VIEWS_WITH_IDS.put(R.id.ivNavArrow, 6);
    }

    public NavArrowItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, VIEWS_WITH_IDS));
    }

    // Receives the views found by mapBindings, indexed as in VIEWS_WITH_IDS.
    private NavArrowItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // Slots go in as 5, 1, 6, 4, 3, 2: the barrier first, then the icon and arrow images, the
        // space, and the subtitle before the title. Each cast must match the widget type in the
        // layout, or construction throws.
        super(dataBindingComponent, view, 0, (Barrier) objs[5], (ImageView) objs[1], (ImageView) objs[6], (Space) objs[4], (TextView) objs[3], (TextView) objs[2]);
        ((MaterialCardView) objs[0]).setTag((Object) null);
        // Tags the root view with this binding so later lookups on that view return this instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending flag; no view depends on bound data.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a pending pass; hasPendingBindings reports it until executeBindings
            // resets the flags to 0.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
