/*
 * Abstract data-binding base whose constructor forwards the component, root view and observable
 * field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBindingBase extends ViewDataBinding {
  public static final int layoutId = 0;

  public ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button btnAction) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
