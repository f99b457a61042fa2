/*
 * Binds an error and loading layout with a LinearLayout root, an error message, a LinearLayout
 * found under the progress_bar id and an image found under progress_loading. The views are mapped
 * by id and handed to the base class. The constructor then stores itself on the root and calls
 * invalidateAll, which sets the dirty flag that executeBindings later clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class ErrorLoadingBinding  extends ErrorLoadingBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public ErrorLoadingBinding(DataBindingComponent bindingComponent, View view) {
        // A 4-slot array: root at 0, error_msg at 1, progress_bar at 2, progress_loading at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    // bindings holds the views found by mapBindings, the root at index 0
    private ErrorLoadingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The view with id progress_bar is cast to LinearLayout, so that id must be on a
        // LinearLayout in the layout, or the cast throws ClassCastException.
        super(bindingComponent, view, 0, (TextView) bindings[1],
        (LinearLayout) bindings[2], (ImageView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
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
            // Set to 1, so hasPendingBindings returns true until executeBindings runs.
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
        return true;
    }

    static {
        viewIdMap.put(R.id.error_msg, 1);
        viewIdMap.put(R.id.progress_bar, 2);
        viewIdMap.put(R.id.progress_loading, 3);
    }
}
