/*
 * Base binding for the bills header layout, holding its one title view; inflate creates the
 * concrete binding from that layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that holds one title TextView.
 */
public abstract class IntlBillsHeaderItemBinding extends ViewDataBinding {
  /**
   * Always 0, set in the static block.
   */
  public static final int defaultIndex;

  @NonNull
  public final TextView titleText;

  static {
    defaultIndex = 0;
  }

  /**
   * The single view argument becomes titleText; the other three go unchanged to ViewDataBinding.
   */
  public IntlBillsHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

    /**
     * Returns the binding that DataBindingUtil builds for the header layout.
     */
    public static IntlBillsHeaderItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.intl_bills_header_item, root, attachToRoot);
    }
}
