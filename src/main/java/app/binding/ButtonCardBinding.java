package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a card with an image, title, subtitle and primary and secondary buttons.
 */
public abstract class ButtonCardBinding extends ViewDataBinding {
  /**
   * Always 0, set in the static block.
   */
  public static final int defaultIndex;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  static {
    defaultIndex = 0;
  }

  /**
   * secondaryButton comes last in the parameters but is stored third.
   */
  public ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, TextView subtitle, TextView title, Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.secondaryButton = secondaryButton;
    this.subtitle = subtitle;
    this.title = title;
  }
}
