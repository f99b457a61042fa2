/*
 * Binds a setting row whose root ConstraintLayout holds a header, a title, a subtitle, a
 * FrameLayout and a SwitchCompat, all found by view id and handed to the base class. The
 * constructor clears the root's tag, stores itself under R.id.dataBinding and calls invalidateAll.
 * invalidateAll sets dirtyFlags to 1 and requests a rebind. executeBindings only resets dirtyFlags
 * to 0, so hasPendingBindings is true only between those calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class SubscribeBoostBinding extends SwitchSettingBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public SubscribeBoostBinding(DataBindingComponent bindingComponent, View view){
        // A 6-slot array: root at 0, header_boost at 1, title_text at 2, subtitle_text at 3,
        // button_layout at 4, subscribe_button at 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    // bindings holds the views found by mapBindings, the root at index 0
    private SubscribeBoostBinding(DataBindingComponent bindingComponent, View view, Object[] bindings){
        // Argument order is button_layout (4), header_boost (1), subscribe_button (5),
        // subtitle_text (3), then title_text (2), matching the base constructor rather than slot
        // order.
        super(bindingComponent, view, 0, (FrameLayout) bindings[4], (TextView) bindings[1],
        (SwitchCompat) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // DataBindingUtil.getBinding reads this key to return the binding for the root.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings(){
        synchronized (this){
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this){
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this){
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value){
        // Every id is accepted; the value is not stored.
        return true;
    }

    static {
        viewIdMap.put(R.id.header_boost, 1);
        viewIdMap.put(R.id.title_text, 2);
        viewIdMap.put(R.id.subtitle_text, 3);
        viewIdMap.put(R.id.button_layout, 4);
        viewIdMap.put(R.id.subscribe_button, 5);
    }
}
