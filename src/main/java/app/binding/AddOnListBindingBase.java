/*
 * Holds the add-on renewal card's views for a data binding subclass, which passes them once
 * through the constructor. All five fields are final, so the view references are fixed after
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Add-on renewal card: image, arrow, title, divider and the add-on list.
 */
public abstract class AddOnListBindingBase extends ViewDataBinding {
    public final ImageButton addOnImage;

    public final RecyclerView addOnList;

    public final ImageView addOnViewArrow;

    public final TextView titleText;

    public final View divider;

    /**
     * Each argument is stored in its own field in parameter order, so a subclass must pass its
     * views in exactly this order.
     */
    public AddOnListBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageButton addOnImage, RecyclerView addOnList, ImageView addOnViewArrow,
            TextView titleText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.addOnImage = addOnImage;
        this.addOnList = addOnList;
        this.addOnViewArrow = addOnViewArrow;
        this.titleText = titleText;
        this.divider = divider;
    }
}
