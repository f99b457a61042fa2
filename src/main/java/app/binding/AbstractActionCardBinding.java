/*
 * Holds the views of an action card, namely a card, a title, a description and an action button,
 * in final fields set by the constructor from views a subclass has already located. It also
 * carries four bindable values in public fields: the footer item, an enabled flag, a Kotlin
 * listener that receives an Action, and a tile state. Concrete subclasses fill these through the
 * abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.alsabex.api.model.common.Action;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.tile2.TileButtonFooterComponent;
import app.tile2.VerticalTitleSubtitleTile;

public abstract class AbstractActionCardBinding extends ViewDataBinding {

    public final Button actionButton;

    public final CardView cardView;

    public final TextView descriptionView;

    public final TextView titleView;

    public TileButtonFooterComponent item;

    public Boolean enabled;

    public Function1<Action, Unit> actionListener;

    public VerticalTitleSubtitleTile state;

    public AbstractActionCardBinding(Object obj, View root, int localFieldCount,
                                     Button actionButton, TextView titleView, CardView cardView,
                                     TextView descriptionView) {
        super(obj, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.cardView = cardView;
        this.descriptionView = descriptionView;
    }

    /**
     * Each setter is abstract, so the concrete subclass decides how the value is stored and when
     * the card's views are rebound.
     */
    public abstract void setItem(TileButtonFooterComponent item);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setActionListener(Function1<Action, Unit> actionListener);

    public abstract void setState(VerticalTitleSubtitleTile state);
}
