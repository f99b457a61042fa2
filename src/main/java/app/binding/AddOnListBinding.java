/*
 * Binds the add-on list card layout and hands its views to AddOnListBindingBase. The public
 * constructor uses mapBindings to find the root card and five identified views, then passes them
 * on cast to their widget types. The layout declares no variables and no observed fields. So the
 * dirty-flag methods only track whether a first binding pass is still pending, and executeBindings
 * clears that flag without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class AddOnListBinding extends AddOnListBindingBase {

    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills. Slot 0 is
     * kept for the root card, so the size passed to mapBindings is 6 (slots 0 to 5).
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.add_on_image, 1);
        VIEWS_WITH_IDS.put(R.id.add_on_view_arrow, 2);
        VIEWS_WITH_IDS.put(R.id.title, 3);
        VIEWS_WITH_IDS.put(R.id.view, 4);
        VIEWS_WITH_IDS.put(R.id.add_on_list, 5);
    }

    public AddOnListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, VIEWS_WITH_IDS));
    }

    // Receives the views found by mapBindings, indexed as in VIEWS_WITH_IDS.
    private AddOnListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // Slot order differs from argument order: the base constructor takes the button (slot 1)
        // first and the RecyclerView (slot 5) second. A local field count of 0 means no observable
        // is ever registered.
        super(dataBindingComponent, view, 0, (ImageButton) objs[1], (RecyclerView) objs[5], (ImageView) objs[2], (TextView) objs[3], (View) objs[4]);
        ((CardView) objs[0]).setTag((Object) null);
        // Storing this binding under the dataBinding tag lets later lookups on the root view
        // return this same instance instead of binding the view again.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the pending flag.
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
            // Bit 1 is the only flag this layout uses. requestRebind schedules executeBindings,
            // which resets the flag to 0.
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
