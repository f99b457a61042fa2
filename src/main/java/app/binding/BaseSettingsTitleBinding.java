/*
 * Abstract binding base that keeps a single settings title TextView, plus a static inflate that
 * builds the binding for the profile-settings layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class BaseSettingsTitleBinding extends ViewDataBinding {

    // views
    public final TextView settingsTitle;

    public BaseSettingsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView settingsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsTitle = settingsTitle;
    }

    public static final int DEFAULT_VIEW_INDEX = 0;

    /**
     * The return type is inferred from the declared result, so the layout's generated binding must
     * extend this class; otherwise the assignment fails at runtime with a ClassCastException.
     */
    public static BaseSettingsTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_profile_settings, root, attachToRoot);
    }
}
