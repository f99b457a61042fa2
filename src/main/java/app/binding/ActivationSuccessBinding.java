package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class ActivationSuccessBinding extends ActivationSuccessBaseBinding {

    /**
     * Slots 1 to 3 are the image, label and button. Slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.ViewIds.successActivationImage, 1);
        sViewsWithIds.put(R.ViewIds.successActivationLabel, 2);
        sViewsWithIds.put(R.ViewIds.btnSuccessActivationGoDashboard, 3);
    }

    public ActivationSuccessBinding(DataBindingComponent component, View view) {
        // Allocates 4 slots: the root plus the three mapped ids.
        this(component, view, ViewDataBinding.C(component, view, 4, null, sViewsWithIds));
    }

    private ActivationSuccessBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The button from slot 3 is passed first to match the base constructor, followed by the
        // image and the label.
        super(component, view, 0, (Button) bindings[3],
                (ImageView) bindings[1], (TextView) bindings[2]);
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
        // Returns true for every variable id while storing nothing.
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
            // One dirty bit is set, so q() reports pending until the next k().
            this.dirtyFlags = 1;
        }
        L();
    }
}
