/*
 * Binds an app.card.ExpandableCard.Action.Details to a row with an icon and a title under a
 * LinearLayout root. setVariable stores the details in mListenerHolder and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings takes a snapshot of these bits and clears them under the
 * lock, then passes the details' image to loadImage and its text to the title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.animation.ViewUtilsKt;

public class TickItemBinding extends ListenerHolderBinding  {
    public long mDirtyFlags = -1L;
    /**
     * Declared here rather than in ListenerHolderBinding and assigned only after the super
     * constructor returns, so they are still null while that constructor runs.
     */
    public final ImageView icon;
    public final TextView title;

    public TickItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by binding tag: 0 for the root, 1 for the icon and 2 for the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private TickItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only id 2 is handled; the value must be a Details or the cast throws, and null is
            // accepted.
            case 2 :
                this.mListenerHolder = (app.card.ExpandableCard.Action.Details) variable;
                synchronized(this) {
                    // ORed in so that a pending full-rebind bit 0x2 survives.
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(2);
                requestRebind();
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setVariable during the writes
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.card.ExpandableCard.Action.Details listenerHolder = this.mListenerHolder;
        java.lang.String listenerHolderText = null;
        java.lang.String listenerHolderImage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null holder leaves the image and text null, and those nulls are still passed
                // to loadImage and setText, along with ic_tick_black for the icon.
                if (listenerHolder != null) {
                    // read listenerHolder.image
                    listenerHolderImage = listenerHolder.getImage();
                    // read listenerHolder.text
                    listenerHolderText = listenerHolder.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtilsKt.loadImage(this.icon, listenerHolderImage, R.drawable.ic_tick_black);
            TextViewBindingAdapter.setText(this.title, listenerHolderText);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
