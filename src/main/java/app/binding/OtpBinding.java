/*
 * Binds a one-time-password screen with left and right guidelines, a message label, a
 * number-or-email label, the code input, two spacers, a retry label, resend and toast buttons, and
 * an overlay. mapBindings fills twelve slots: the root plus eleven ids. The private constructor
 * hands all eleven views to ScreenBindingBase through its eleven-view overload. There are no
 * variables or observable fields, so the only binding work is the dirty flag, set by invalidateAll
 * and cleared by executeBindings under the instance lock.
 */
package app.binding;

import android.view.View;

public class OtpBinding extends ScreenBindingBase {

    /**
     * Slot numbers follow this table, not the constructor order. For example, btnResend is slot 9
     * yet is the first view argument.
     */
    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.alsabex.selfcare.id.R.id.cLeft, 1);
        viewIds.put(com.alsabex.selfcare.id.R.id.cRight, 2);
        viewIds.put(com.alsabex.selfcare.id.R.id.tvMessage, 3);
        viewIds.put(com.alsabex.selfcare.id.R.id.tvNumberOrEmail, 4);
        viewIds.put(com.alsabex.selfcare.id.R.id.etOtp, 5);
        viewIds.put(com.alsabex.selfcare.id.R.id.spacerLeft, 6);
        viewIds.put(com.alsabex.selfcare.id.R.id.spacerRight, 7);
        viewIds.put(com.alsabex.selfcare.id.R.id.tvRetry, 8);
        viewIds.put(com.alsabex.selfcare.id.R.id.btnResend, 9);
        viewIds.put(com.alsabex.selfcare.id.R.id.btnToastOtp, 10);
        viewIds.put(com.alsabex.selfcare.id.R.id.llOverlay, 11);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public OtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }
    private OtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument types, starting with two Buttons and two Guidelines, select the OTP
        // constructor of ScreenBindingBase.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Sets the flag before requestRebind, so hasPendingBindings already reports true once the
     * rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that executeBindings and invalidateAll use to write it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
