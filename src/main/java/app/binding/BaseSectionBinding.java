/*
 * Abstract binding base with one label TextView and three untyped data slots, position, viewModel
 * and content, that subclasses cast to concrete types when they read them. Of its two
 * constructors, one also stores two extra views into the data slots, and the other sets only the
 * label.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSectionBinding extends ViewDataBinding {

    // data
    public Object position;
    public Object viewModel;
    public Object content;

    // views
    public final TextView labelText;

    public BaseSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView labelText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewModel = iconView;
        this.labelText = labelText;
        this.content = contentText;
    }

    public BaseSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }
}
