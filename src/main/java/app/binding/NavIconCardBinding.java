/*
 * Concrete binding for a navigation card whose root is the card view, with a text label and an
 * icon mapped by id. The constructor maps three slots, passes the icon, card and text to the base
 * class, then marks itself dirty. It binds no variables, so each binding pass only clears the
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class NavIconCardBinding extends NavCardBaseBinding {

    /**
     * text_section goes to slot 1 and nav_icon to slot 2, while slot 0 is the card itself.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.text_section, 1);
        sViewsWithIds.put(R.id.nav_icon, 2);
    }

    public NavIconCardBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private NavIconCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[2], (CardView) bindings[0], (TextView) bindings[1]);
        // cardView receives slot 0, the root, and its plain tag is cleared once mapping is done.
        this.cardView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so this never requests a rebind.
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
            // A single dirty bit, so invalidateAll() can only mark the whole binding as needing one pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
