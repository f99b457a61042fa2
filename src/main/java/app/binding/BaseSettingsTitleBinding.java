package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding the single settings title view; subclasses supply the view from their mapped
 * bindings.
 */
public abstract class BaseSettingsTitleBinding extends ViewDataBinding {

    // views
    public final TextView settingsTitle;

    public BaseSettingsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView settingsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsTitle = settingsTitle;
    }

    public static final int DEFAULT_VIEW_INDEX = 0;

}
