package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class SecurityOptionsBinding extends SecurityOptionsBaseBinding {

    /**
     * Slots 1 to 4 are the header, container, subtitle and arrow. Slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.ViewIds.header_roaming, 1);
        sViewsWithIds.put(R.ViewIds.cl_security_options, 2);
        sViewsWithIds.put(R.ViewIds.subtitle_text, 3);
        sViewsWithIds.put(R.ViewIds.arrow, 4);
    }

    public SecurityOptionsBinding(DataBindingComponent component, View view) {
        // Allocates 5 slots: the root plus the four mapped ids.
        this(component, view, ViewDataBinding.C(component, view, 5, null, sViewsWithIds));
    }

    private SecurityOptionsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The arrow in slot 4 goes first because the base constructor expects the image view
        // before the container.
        super(component, view, 0,
                (ImageView) bindings[4], (ConstraintLayout) bindings[2],
                (TextView) bindings[1], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.ViewIds.dataBinding, this);
        y();
    }

    @Override
    public boolean D(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void k() {
        synchronized (this) {
            // There are no variables, so binding only clears the flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean P(int i, Object obj) {
        // Returns true for any variable id while storing nothing.
        return true;
    }

    @Override
    public boolean q() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void y() {
        synchronized (this) {
            // Sets the single dirty bit, which q() reports until k() clears it.
            this.dirtyFlags = 1;
        }
        L();
    }
}
