/*
 * Holds the single subtitle TextView of the list header layout and inflates that layout through
 * DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class SubtitleBinding extends ViewDataBinding {
  public static final int defaultIndex;

  @NonNull
  public final TextView subtitleText;

  static {
    defaultIndex = 0;
  }

  public SubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
  }

  /**
   * attachToRoot decides whether the new view is added to root. The return type is inferred, so if
   * intl_list_header_view is bound by another class, this fails with ClassCastException.
   */
  public static SubtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.intl_list_header_view, root, attachToRoot);
  }
}
