/*
 * Binding for a layout that consists of a single TextView. mapBindings is asked for one slot with
 * no id map, so it finds only the root view, and that view becomes the content view. A dirty flag
 * then tracks pending passes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class LayoutBonusHeaderBindingImpl extends SingleViewBaseBinding {

    public long mDirtyFlags = -1L;

    public LayoutBonusHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // The root in slot 0 must be a TextView, or the cast throws ClassCastException.
        // mapBindings is static, so it can run inside the super arguments, where nothing else may
        // come first.
        super(bindingComponent, root, 0, (TextView) mapBindings(bindingComponent, root, 1, null, null)[0]);

        ((TextView) contentView).setTag(null);

        // Runs after contentView, which is the root, has had its tag cleared.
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // By this point the flag is 1, so hasPendingBindings stays true until executeBindings
        // runs.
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
