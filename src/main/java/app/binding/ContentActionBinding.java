/*
 * Abstract binding base whose two constructors each store one action view and one content view as
 * Object, taken from different arguments in each.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ContentActionBinding extends ViewDataBinding {

    public final Object actionView;

    public final Object contentView;

    public ContentActionBinding(Object _bindingComponent, View _root, final int _localFieldCount,
            final Button button, final View root, final TextView title, final View action,
            final Object content, final View footer, final View bottom) {
        super(_bindingComponent, _root, _localFieldCount);
        // Here the root argument becomes the action view, and the untyped content argument becomes
        // the content view.
        this.actionView = root;
        this.contentView = content;
    }

    public ContentActionBinding(Object _bindingComponent, View _root, final int _localFieldCount,
            final TextView button, final TextView action, final Button root, final Guideline left,
            final Guideline top, final Guideline title, final Guideline right) {
        super(_bindingComponent, _root, _localFieldCount);
        // Here the action text view is stored, and the top Guideline becomes the content view, so
        // contentView holds a Guideline after this constructor.
        this.actionView = action;
        this.contentView = top;
    }
}
