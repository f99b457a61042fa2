/*
 * Data-binding holder for the support card layout. The static inflate method builds it from
 * R.layout.intl_help_settings_item through DataBindingUtil, and the constructor keeps the card,
 * its two texts and the arrow image in public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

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

    /**
     * The inflater receives attachToRoot unchanged; when it is false, root only supplies layout
     * parameters and the caller must add the view itself.
     */
    public static SupportCardBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type is inferred from the generic call, so this layout must be bound to this
        // class, or the cast fails at runtime.
        return DataBindingUtil.inflate(inflater, R.layout.intl_help_settings_item, root, attachToRoot);
    }
}
