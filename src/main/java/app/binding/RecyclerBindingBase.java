/*
 * Base binding that keeps one RecyclerView as a public final field, set from the constructor
 * argument.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    /**
     * Public constant with value 0; nothing here uses it.
     */
    public static final int RECYCLER_TAG = 0;

    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object component, View root, int localFieldCount,
                                  RecyclerView recyclerView){
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
