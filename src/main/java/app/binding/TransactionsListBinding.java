/*
 * Binds a transactions list screen under a FrameLayout root: the list itself, plus an empty-state
 * container holding a tag image, a title and a description. mapBindings fills six slots, and the
 * private constructor passes five of them to TransactionsBindingBase. A single lock-guarded dirty
 * flag tracks pending rebinds: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package app.binding;

import android.view.View;

public class TransactionsListBinding extends TransactionsBindingBase {

    /**
     * For example, transactionsList maps to slot 1 and transactionsEmptyContainer to slot 2; the
     * FrameLayout root takes slot 0.
     */
    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.alsabex.selfcare.id.R.id.transactionsList, 1);
        viewIds.put(com.alsabex.selfcare.id.R.id.transactionsEmptyContainer, 2);
        viewIds.put(com.alsabex.selfcare.id.R.id.ivTag, 3);
        viewIds.put(com.alsabex.selfcare.id.R.id.tvTitle, 4);
        viewIds.put(com.alsabex.selfcare.id.R.id.tvDesc, 5);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public TransactionsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private TransactionsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is transactionsEmptyContainer, a ConstraintLayout, and it is passed as the
        // parent's rootLayout argument. The parent's rootLayout field therefore refers to the
        // empty-state container, while slot 1 becomes transactionsList.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * There is nothing to evaluate, so executeBindings only resets the flag, ending the pending
     * state that invalidateAll started.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
