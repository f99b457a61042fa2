/*
 * Abstract binding holding a title and a subtitle text view plus a view model field for a
 * horizontal title/subtitle component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.tile2.TileHorizontalTitleSubtitleComponent;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * A plain public field with no setter here. Assigning it sets no dirty bit and requests no
     * rebind.
     */
    public TileHorizontalTitleSubtitleComponent viewModel;
    
    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
