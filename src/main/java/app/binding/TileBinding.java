/*
 * Abstract binding base for a tile layout with an icon, title, subtitle and value text inside a
 * container. Subclasses pass the located views to the constructor, which keeps these five as
 * public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TileBinding
    extends ViewDataBinding
{
    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    public final RelativeLayout container;



    public TileBinding(Object boltQuicktagTokenslistDatabindComponent, View view, int lId, ImageView icon, RelativeLayout container, TextView titleText,  TextView subtitleText, TextView valueText, TextView labelText, RelativeLayout image_container)
    {
        // lId is the number of observable local fields the base class tracks.
        super(boltQuicktagTokenslistDatabindComponent, view, lId);
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.container = container;
    }
}
