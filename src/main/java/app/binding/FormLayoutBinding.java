/*
 * Holds typed references to the views of a form row: labels, two edit fields, a spinner, a
 * progress bar and an action area. Subclasses call the constructor with views already found in the
 * inflated layout. The constructor keeps fifteen of them as final fields for callers to read;
 * nothing here binds data.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class FormLayoutBinding extends ViewDataBinding {
  public static final int defaultIndex;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView inputStateText;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  static {
    defaultIndex = 0;
  }

  /**
   * Arguments are matched by position, and most share the TextView type, so a swapped pair still
   * compiles and wires the wrong view. The views passed as rootLayout, guidelineStart,
   * guidelineEnd, inputLayout, divider, helpButton and iconImage are accepted but not kept as
   * fields, so they are reached only through the view tree.
   */
  public FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView actionText, TextView counterText, Spinner spinner,
      Guideline guidelineStart, Guideline guidelineEnd, TextView helperText, TextView inputStateText,
      RelativeLayout inputLayout, RelativeLayout actionLayout, TextView label, ProgressBar progressBar,
      EditText editText, TextView subtitleText, EditText secondEditText, TextView textView,
      TextView titleText, TextView valueText, View divider, ImageView helpButton, TextView footerText,
      ImageView iconImage) {
    // The base constructor runs first, so ViewDataBinding already holds the root before any field
    // below is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.counterText = counterText;
    this.spinner = spinner;
    this.helperText = helperText;
    this.inputStateText = inputStateText;
    this.actionLayout = actionLayout;
    this.label = label;
    this.progressBar = progressBar;
    this.editText = editText;
    this.subtitleText = subtitleText;
    this.secondEditText = secondEditText;
    this.textView = textView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }
}
