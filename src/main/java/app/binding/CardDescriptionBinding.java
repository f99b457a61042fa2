/*
 * Binds a layout whose root is a card wrapping a single text view, and hands both views to
 * CardTextBinding. The public constructor maps the view tree through sViewIds; the private one
 * casts the slots, clears the card's tag, registers the binding on the root and marks it dirty.
 * There are no variables or observed fields, so a binding pass only clears mDirtyFlags, and
 * hasPendingBindings stays true from construction or invalidateAll until executeBindings runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class CardDescriptionBinding
        extends CardTextBinding {

    /**
     * Maps each layout id to its slot in the array from mapBindings; slot 0 is the root card, so
     * the text view takes slot 1.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewIds.put(R.id.support_card_view_description, 1);
    }

    public CardDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // The size 2 covers the root plus the one mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    // the views are looked up once and handed to the base binding
    private CardDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (TextView) bindings[1]
        );
        this.contentCard.setTag(null);
        // Storing the binding under the dataBinding tag key lets DataBindingUtil.getBinding find
        // it from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
