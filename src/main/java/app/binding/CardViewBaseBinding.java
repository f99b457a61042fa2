/*
 * Abstract binding that exposes a card and its title and subtitle text views as public final
 * fields, set once by the constructor from views a subclass has already located. The static
 * inflate method builds the faq_contact_us_item layout through DataBindingUtil and returns the
 * binding made for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class CardViewBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView subtitleText;

    /**
     * The first text argument becomes subtitleText and the second becomes titleText, so callers
     * must pass the subtitle before the title.
     */
    public CardViewBaseBinding(Object component, View root, int index, @NonNull CardView cardView, @NonNull TextView textView, @NonNull TextView textView0) {

        super(component, root, index);
        this.cardView = cardView;
        this.subtitleText = textView;
        this.titleText = textView0;
    }

    public static final int defaultIndex = 0;

    public static CardViewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.faq_contact_us_item, root, attachToRoot);
    }
}
