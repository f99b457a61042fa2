/*
 * Abstract binding that keeps a title and a subtitle text view. inflate builds it from the
 * fragment_sphere_pin_reset_link_sent layout through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class GuidelineTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView titleView;
    public final TextView subtitleView;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Of the eight views passed in, only titleView and subtitleView are stored. The four
     * guidelines, the right icon and valueView are accepted and then dropped.
     */
    public GuidelineTextBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline iconEnd, Guideline iconStart, Guideline rightIconEnd, Guideline rightIconStart, ImageView rightIconView, TextView titleView, TextView valueView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static GuidelineTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot works as in LayoutInflater.inflate, and the result is cast to
        // GuidelineTextBinding on return.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_pin_reset_link_sent, root, attachToRoot);
    }
}
