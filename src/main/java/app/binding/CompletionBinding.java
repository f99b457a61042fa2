/*
 * Binds a completion screen whose root ConstraintLayout holds an icon, a title, two barriers, exit
 * and rerun buttons, a footer and a divider, all found by view id. The root itself is also handed
 * to the base class, which keeps it as rootLayout, so the constructor can clear the root's tag
 * through that field. After that it stores itself on the root and calls invalidateAll, which
 * schedules a rebind. executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class CompletionBinding extends CompletionBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public CompletionBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 9-slot array: root at 0 and the eight ids from viewIdMap at slots 1
        // to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    // bindings holds the views found by mapBindings, the root at index 0
    private CompletionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor order. Barriers come from slots 3 and 6, exit from
        // 4, footer from 7, icon from 1, rerun from 5, title from 2, the divider from 8, and the
        // root ConstraintLayout from 0.
        super(bindingComponent, view, 0, (Barrier) bindings[3],
        (Barrier) bindings[6], (Button) bindings[4],
        (TextView) bindings[7], (ImageView) bindings[1],
        (Button) bindings[5], (TextView) bindings[2],
        (View) bindings[8], (ConstraintLayout) bindings[0]);
        // rootLayout is the slot 0 view, the same root that was passed as view.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings(){
        synchronized(this){
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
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
        // Every variable id is reported as handled.
        return true;
    }

    static {
        viewIdMap.put(R.id.completion_icon, 1);
        viewIdMap.put(R.id.completion_title, 2);
        viewIdMap.put(R.id.barrier, 3);
        viewIdMap.put(R.id.completion_exit, 4);
        viewIdMap.put(R.id.completion_rerun, 5);
        viewIdMap.put(R.id.button_battier, 6);
        viewIdMap.put(R.id.completion_footer, 7);
        viewIdMap.put(R.id.divider, 8);
    }
}
