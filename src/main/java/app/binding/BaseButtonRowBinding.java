/*
 * Abstract binding base that keeps a LinearLayout container and an action button, both final and
 * both passed in by a subclass constructor after the ViewDataBinding base is built.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonRowBinding extends ViewDataBinding {

    // views
    public final LinearLayout buttonContainer;
    public final Button actionButton;

    public BaseButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonContainer, Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.actionButton = actionButton;
    }

}
