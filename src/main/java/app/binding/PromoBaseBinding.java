/*
 * Abstract binding with two construction paths, which keep either views or a nested binding in
 * untyped fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PromoBaseBinding extends ViewDataBinding {

    public final Object containerView;
    public Object extraView;

    /**
     * Only two views are assigned: the first argument becomes containerView and the fourth becomes
     * extraView.
     */
    public PromoBaseBinding(Object component, View root, int index, @NonNull View view, @NonNull View view0, @NonNull View view1, @NonNull View view2) {
        super(component, root, index);

        this.containerView = view;
        this.extraView = view2;

    }


    /**
     * Stores the nested card binding as containerView, while extraView keeps its default of null.
     */
    public PromoBaseBinding(Object component, View root, int index, @NonNull AbstractActionCardBinding actionCardBinding0, @NonNull RecyclerView recyclerView0, @NonNull View view0) {
        super(component, root, index);
        this.containerView = actionCardBinding0;
    }
}
