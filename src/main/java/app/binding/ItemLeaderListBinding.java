/*
 * Holds the views of one leaderboard list row plus a slot for a Leader view model. The constructor
 * keeps eight of the passed views as final fields. It does not set mViewModel, so that field
 * starts null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.ui.widget.CircleRelativeLayout;

import leaderboard.Leader;

public abstract class ItemLeaderListBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Nothing in this class assigns it, so readers must handle null until something else sets it.
   */
  @Nullable
  public Leader mViewModel;

  /**
   * The CircleRelativeLayout passed as root is accepted but not stored, so it is reached through
   * the view tree.
   */
  public ItemLeaderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, View separator, TextView actionText, TextView subtitleText,
      TextView valueText, RelativeLayout container, TextView titleText, ImageView imageView,
      CircleRelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.container = container;
    this.iconImage = iconImage;
    this.imageView = imageView;
    this.separator = separator;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
