/*
 * Binds a card screen made of several groups: a redelivery row and button, a background and the
 * card view, a balance label and a country selector, and an approximate-rate label with its group
 * and barrier. It also holds a top-up button and spacer, an options container with four card
 * action views, and a bottom sheet with a transactions title. mapBindings fills twenty slots: the
 * root CoordinatorLayout at slot 0 plus nineteen ids. The private constructor casts nineteen of
 * them into CardActionsBindingBase's parameter order. There are no variables, so rebinding only
 * toggles one dirty flag.
 */
package app.binding;

import android.view.View;

public class TopUpCardBinding extends CardActionsBindingBase {

    /**
     * Slot numbers run in table order. For example, aActivate through aManageAccount take slots 13
     * to 16, and view takes slot 19, the last index of the twenty-slot array.
     */
    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.alsabex.selfcare.id.R.id.lRedelivery, 1);
        viewIds.put(com.alsabex.selfcare.id.R.id.bRedelivery, 2);
        viewIds.put(com.alsabex.selfcare.id.R.id.background, 3);
        viewIds.put(com.alsabex.selfcare.id.R.id.vCard, 4);
        viewIds.put(com.alsabex.selfcare.id.R.id.tvBalance, 5);
        viewIds.put(com.alsabex.selfcare.id.R.id.vCountrySelector, 6);
        viewIds.put(com.alsabex.selfcare.id.R.id.tvApproxRate, 7);
        viewIds.put(com.alsabex.selfcare.id.R.id.rateGroup, 8);
        viewIds.put(com.alsabex.selfcare.id.R.id.barrierRate, 9);
        viewIds.put(com.alsabex.selfcare.id.R.id.btnTopup, 10);
        viewIds.put(com.alsabex.selfcare.id.R.id.topUpSpace, 11);
        viewIds.put(com.alsabex.selfcare.id.R.id.optionsContainer, 12);
        viewIds.put(com.alsabex.selfcare.id.R.id.aActivate, 13);
        viewIds.put(com.alsabex.selfcare.id.R.id.aGenCvv, 14);
        viewIds.put(com.alsabex.selfcare.id.R.id.aViewPassport, 15);
        viewIds.put(com.alsabex.selfcare.id.R.id.aManageAccount, 16);
        viewIds.put(com.alsabex.selfcare.id.R.id.bottom_sheet, 17);
        viewIds.put(com.alsabex.selfcare.id.R.id.transactionsTitle, 18);
        viewIds.put(com.alsabex.selfcare.id.R.id.view, 19);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public TopUpCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIds));
    }
    private TopUpCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four action views go first in slot order 13, 14, 16, 15, so aManageAccount (slot 16)
        // comes before aViewPassport (slot 15). Both are the same type, so swapping them would
        // give the parent the wrong view without any error.
        super(bindingComponent, root, 0
            , (com.alsabex.selfcare.v2.sphere.widget.CardActionView) bindings[13]
            , (com.alsabex.selfcare.v2.sphere.widget.CardActionView) bindings[14]
            , (com.alsabex.selfcare.v2.sphere.widget.CardActionView) bindings[16]
            , (com.alsabex.selfcare.v2.sphere.widget.CardActionView) bindings[15]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.Space) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.alsabex.selfcare.v2.sphere.widget.SphereCardView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[19]
            );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        // Because of this tag, DataBindingUtil.getBinding on the root returns this instance.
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
     * The constructor calls this once. Calling it again just rewrites 1 and requests another
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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

    /**
     * Returns true for every variableId without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
