/*
 * Abstract binding base that keeps six views of its layout in final fields: an action button, a
 * title text, a content layout, a progress bar, an item list and a spinner. It inflates its layout
 * through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public abstract class SpinnerListBindingBase extends ViewDataBinding {
  public static final int layoutId = 0;

  public final Button actionButton;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final ProgressBar progressBar;

  public final RecyclerView itemsList;

  public final Spinner spinner;

  /**
   * Fields come from the arguments by position: actionButton takes addBtn, titleText takes
   * errorMessage, contentLayout takes container, progressBar takes pbLoading, itemsList takes
   * rvAddOns, and spinner takes scope.
   */
  public SpinnerListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button addBtn, TextView errorMessage, LinearLayout container, TextView requestAddOns,
      ProgressBar pbLoading, RecyclerView rvAddOns, Spinner scope, View space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = addBtn;
    this.titleText = errorMessage;
    this.contentLayout = container;
    this.progressBar = pbLoading;
    this.itemsList = rvAddOns;
    this.spinner = scope;
  }

  /**
   * Inflates R.layout.layout_chat_help into root. The generic result is cast to this type, so a
   * different binding class for that layout throws ClassCastException.
   */
  public static SpinnerListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_chat_help, root, attachToRoot);
  }
}
