/*
 * Abstract binding for the category list row layout that exposes its card and title views. inflate
 * builds a concrete binding for that layout through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class CardItemBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleText;

    /**
     * The icon view passed in is not kept as a field.
     */
    public CardItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, CardView cardView, ImageView iconText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
    }

    /**
     * Passing attachToRoot true adds the inflated row to root. False only uses root for layout
     * parameters.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_categories_list_layout, root, attachToRoot);
    }
}
