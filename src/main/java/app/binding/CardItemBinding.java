package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a card and its title. The icon parameter is dropped.
 */
public abstract class CardItemBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleText;

    /**
     * iconText is accepted but not stored.
     */
    public CardItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, CardView cardView, ImageView iconText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
    }
}
