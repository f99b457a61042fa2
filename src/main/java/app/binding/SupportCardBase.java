package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Support card: a titled card with a description and a next arrow.
 */
public abstract class SupportCardBase extends ViewDataBinding {
    public final CardView cardView;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ImageView nextView;

    public SupportCardBase(Object bindingComponent, View root, int localFieldCount,
            CardView cardView, TextView subtitleText, TextView titleText, ImageView nextView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.nextView = nextView;
    }
}
