/*
 * Holds the views of the two-button dialog layout with an image, so callers reach its buttons,
 * logo and two texts as typed fields. The static inflate method is the entry point:
 * DataBindingUtil.inflate builds the layout and returns the binding generated for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class ButtonCardBinding extends ViewDataBinding {
  public static final int defaultIndex;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  static {
    defaultIndex = 0;
  }

  /**
   * Assignment follows position, not name: the parameter named subtitle becomes titleText and the
   * one named title becomes descriptionText.
   */
  public ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, TextView subtitle, TextView title, Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = button;
    this.logoImage = imageView;
    this.secondaryButton = secondaryButton;
    this.titleText = subtitle;
    this.descriptionText = title;
  }

  public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_two_buttons_image, root, attachToRoot);
  }
}
