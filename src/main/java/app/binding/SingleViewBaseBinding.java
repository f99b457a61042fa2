/*
 * Abstract binding that keeps one view as contentView in an Object field, so users must cast it
 * back, as LayoutBonusHeaderBindingImpl does.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBaseBinding extends ViewDataBinding {
    @NonNull
    public final Object contentView;

    public SingleViewBaseBinding(Object component, View root, int index, View contentView) {

        super(component, root, index);
        this.contentView = contentView;

    }

}
