/*
 * Binds the FAQ contact card layout. viewIdMap places the title id in slot 1 and the subtitle id
 * in slot 2, and the root CardView fills slot 0. The constructor hands these to the base binding,
 * clears the root's tag, registers itself on the root and invalidates. After that, the flag
 * methods track whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class FaqContactUsItemBindingImpl extends CardViewBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.support_card_view_title, 1);
        viewIdMap.put(R.id.support_card_view_subtitle, 2);
    }


    public long mDirtyFlags = -1L;

    public FaqContactUsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private FaqContactUsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (subtitle) is passed before slot 1 (title) because the base constructor assigns
        // its first text argument to subtitleText and its second to titleText.
        super(bindingComponent, root, 0,
                (CardView) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1]
        );

        // cardView is the root itself (slot 0), so this clears the tag left on the root. It must
        // follow the super call, which assigns cardView.
        cardView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only resets the flag to 0.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
