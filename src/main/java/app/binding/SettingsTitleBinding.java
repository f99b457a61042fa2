/*
 * Binds a CardView holding one settings title text and passes that text to
 * BaseSettingsTitleBinding. The public constructor maps two slots with mapBindings, and the
 * private one casts them, tags the root and requests a first rebind. No variables are bound, so
 * the flag methods only track a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class SettingsTitleBinding extends BaseSettingsTitleBinding {

    /**
     * The title sits in slot 1; slot 0 is the root card.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.settings_title, 1);
    }

    public long mDirtyFlags = -1L;

    public SettingsTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root card and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private SettingsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root, 0,
                (TextView) bindings[1]);
        // The card is not passed to the superclass; its tag is cleared, and then the binding is
        // stored on the root.
        CardView card = (CardView) bindings[0];
        card.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only resets the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
