/*
 * Abstract binding that exposes a RecyclerView and an action button as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerButtonBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button actionButton;

    /**
     * Of the four views passed, the second becomes recyclerView and the third becomes
     * actionButton.
     */
    public RecyclerButtonBaseBinding(Object component, View root, int index, @NonNull CardView cardView, @NonNull RecyclerView recyclerView, @NonNull Button button, @NonNull View view) {

        super(component, root, index);

        this.recyclerView = recyclerView;
        this.actionButton = button;
    }

}
