package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Of the eight views passed in, only the title and subtitle are kept. The guidelines, the icon and
 * the value view are dropped.
 */
public abstract class GuidelineTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView titleView;
    public final TextView subtitleView;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Callers have to follow this exact order: four guidelines, icon, title, value, subtitle.
     */
    public GuidelineTextBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline iconEnd, Guideline iconStart, Guideline rightIconEnd, Guideline rightIconStart, ImageView rightIconView, TextView titleView, TextView valueView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
