/*
 * Abstract binding base for a form with amount and note inputs, payment-type, auto-debit and
 * frequency radio groups, hint and error labels, a submit button, a container and an included
 * OnboardingBinding. The constructor receives the layout's views by position and keeps twelve of
 * them in final fields. inflate goes through DataBindingUtil with the layout_report_diagnosis
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class SubscriptionFormBindingBase extends ViewDataBinding {
  public static final int layoutId = 0;

  public final View dividerView;

  /**
   * This is the binding of an included layout, so that layout's own views are reached through this
   * nested binding.
   */
  public final OnboardingBinding layoutSpeedTest;

  public final EditText amountInput;

  public final RadioGroup paymentTypeGroup;

  public final RadioGroup autoDebitGroup;

  public final TextView hintLabel;

  public final TextView errorLabel;

  public final RadioButton optionButton;

  public final RadioGroup frequencyGroup;

  public final EditText noteInput;

  public final Button submitButton;

  public final FrameLayout containerLayout;

  /**
   * Field names and parameter names differ, so changing a field means tracing its parameter
   * position. For example: dividerView takes flag, layoutSpeedTest takes includeHeader, hintLabel
   * takes label2, errorLabel takes labelHint, optionButton takes buttonAutodebit, and
   * frequencyGroup takes groupOption.
   */
  public SubscriptionFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierView, RadioButton btnAmount25, RadioButton btnAmount5, TextView ccTitle, View divider, View divider1, View divider2, View flag, View footer, TextView label, TextView lblEndsLabel, TextView lblHint, TextView lblIncludeTitle, TextView startsLabel, RadioButton btnAmountOther, OnboardingBinding includeHeader, RadioButton btnCc, RadioButton btnDp, TextView label1, EditText edtAmount, TextView labelAmount, RadioGroup groupNumber, TextView hintTitle, RadioGroup groupOptionAutodebit, TextView label2, TextView labelHint, RadioButton buttonAutodebit, RadioGroup groupOption, TextView label3, EditText edtNote, Button btnRegister, FrameLayout container, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = flag;
    this.layoutSpeedTest = includeHeader;
    this.amountInput = edtAmount;
    this.paymentTypeGroup = groupNumber;
    this.autoDebitGroup = groupOptionAutodebit;
    this.hintLabel = label2;
    this.errorLabel = labelHint;
    this.optionButton = buttonAutodebit;
    this.frequencyGroup = groupOption;
    this.noteInput = edtNote;
    this.submitButton = btnRegister;
    this.containerLayout = container;
  }

  /**
   * DataBindingUtil.inflate's generic result is cast to this type, so a layout bound to another
   * binding class throws ClassCastException.
   */
  public static SubscriptionFormBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_report_diagnosis, root, attachToRoot);
  }
}
