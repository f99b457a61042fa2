/*
 * Abstract binding base that keeps description, index and title text views supplied by a subclass.
 * It also offers a static inflate that builds the binding for one list-item layout through
 * DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class BaseIndexedTextBinding extends ViewDataBinding {

    // views
    public final TextView descriptionText;
    public final TextView indexText;
    public final TextView titleText;

    public BaseIndexedTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descriptionText, TextView indexText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.indexText = indexText;
        this.titleText = titleText;
    }

    public static final int DEFAULT_VIEW_INDEX = 0;

    /**
     * The generic result of DataBindingUtil.inflate is inferred as this type, so the layout's
     * generated binding must extend this class or the call fails with a ClassCastException.
     */
    public static BaseIndexedTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cc_offline_roaming_help_platform_list_item, root, attachToRoot);
    }
}
