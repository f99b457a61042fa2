/*
 * Abstract binding that keeps the coordinator layout passed to its constructor as a public field
 * for subclasses and callers.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoordinatorBaseBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorBaseBinding(Object obj, View view, int i, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout2, View view2) {
        super(obj, view, i);
        this.coordinatorLayout = coordinatorLayout2;
    }
}
