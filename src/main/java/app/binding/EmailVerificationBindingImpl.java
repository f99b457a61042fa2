/*
 * Connects an email verification layout to FragmentSphereEmailVerificationBinding. The layout has
 * title and subtitle text, an email input inside its text-input layout, a notice, a verify button,
 * a loading bar, two spacers and four guidelines. Nothing is bound from data: the class maps the
 * views once, tags the root with itself and tracks a single dirty flag that executeBindings
 * clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class EmailVerificationBindingImpl extends FragmentSphereEmailVerificationBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        // sp1, sp2 and the four gl ids get slots like every other id, even though the casts below
        // show they are Space and Guideline views. Fourteen ids plus the root give the 15 slots
        // asked of mapBindings.
        sViewsWithIds.put(R.id.sp1, 2);
        sViewsWithIds.put(R.id.email_text, 3);
        sViewsWithIds.put(R.id.email_edit_text_layout, 4);
        sViewsWithIds.put(R.id.email_edit_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.email_notice, 7);
        sViewsWithIds.put(R.id.sp2, 8);
        sViewsWithIds.put(R.id.verify_email, 9);
        sViewsWithIds.put(R.id.pbLoading, 10);
        sViewsWithIds.put(R.id.glLeft, 11);
        sViewsWithIds.put(R.id.glRight, 12);
        sViewsWithIds.put(R.id.glLeftDouble, 13);
        sViewsWithIds.put(R.id.glRightDouble, 14);
    }

    public long mDirtyFlags = -1L;

    public EmailVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private EmailVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not index order. The edit text at 5 comes
        // before its layout at 4, and the guidelines go left 11, left-double 13, right 12,
        // right-double 14. A wrong index here throws ClassCastException at inflation or hands a
        // view to the wrong field.
        super(bindingComponent, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.Space) bindings[2]
                , (android.widget.Space) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.Button) bindings[9]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }

}
