/*
 * Holds typed references to the views of a form layout: two address blocks, two selectors, five
 * text inputs each with a TextInputLayout, and two spinner error views. It also holds a phone
 * input, a terms checkbox with its description and link, a warning message and a submit button.
 * Subclasses supply every view to the constructor, which keeps twenty-four of them as final fields
 * for callers to read. Nothing here binds data; the class only exposes views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.v2.sphere.widget.SelectorErrorView;
import com.alsabex.selfcare.v2.sphere.widget.SphereAddressBlock;
import com.alsabex.selfcare.v2.sphere.widget.SpinnerErrorView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SphereFormBinding extends ViewDataBinding {
  public static final int defaultIndex;

  @NonNull
  public final SphereAddressBlock addressBlock;

  @NonNull
  public final CheckBox checkboxTerms;

  @NonNull
  public final TextView editWarnMessage;

  @NonNull
  public final SelectorErrorView firstSelector;

  @NonNull
  public final SelectorErrorView secondSelector;

  @NonNull
  public final TextInputEditText firstEditText;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditText thirdEditText;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final SpinnerErrorView firstSpinnerError;

  /**
   * Kept as a plain View, so only generic View methods apply without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText fourthEditText;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final SpinnerErrorView secondSpinnerError;

  @NonNull
  public final TextInputEditText fifthEditText;

  @NonNull
  public final TextInputLayout fifthInputLayout;

  /**
   * A plain TextView, separate from the phoneInput edit field.
   */
  @NonNull
  public final TextView phone;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final SphereAddressBlock secondAddressBlock;

  @NonNull
  public final TextView termsDescription;

  @NonNull
  public final TextView termsLink;

  /**
   * The one TextInputEditText field with no TextInputLayout field kept beside it.
   */
  @NonNull
  public final TextInputEditText phoneInput;

  static {
    defaultIndex = 0;
  }

  /**
   * Views are matched only by position, and many arguments share a type: six TextInputEditText,
   * five TextInputLayout, five TextView, four Guideline, and two each of SelectorErrorView,
   * SpinnerErrorView and SphereAddressBlock. Swapping two of the same type still compiles and
   * silently wires the wrong view to a field. titleText and the four guidelines are accepted but
   * not kept as fields.
   */
  public SphereFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SphereAddressBlock addressBlock, CheckBox checkboxTerms, TextView titleText,
      TextView editWarnMessage, SelectorErrorView firstSelector, SelectorErrorView secondSelector,
      TextInputEditText firstEditText, TextInputLayout firstInputLayout,
      TextInputEditText secondEditText, TextInputLayout secondInputLayout,
      TextInputEditText thirdEditText, TextInputLayout thirdInputLayout,
      SpinnerErrorView firstSpinnerError, Guideline glStart, Guideline glEnd,
      Guideline glStartDouble, Guideline glEndDouble, View divider,
      TextInputEditText fourthEditText, TextInputLayout fourthInputLayout,
      SpinnerErrorView secondSpinnerError, TextInputEditText fifthEditText,
      TextInputLayout fifthInputLayout, TextView phone, Button submitBtn,
      SphereAddressBlock secondAddressBlock, TextView termsDescription, TextView termsLink,
      TextInputEditText phoneInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBlock = addressBlock;
    this.checkboxTerms = checkboxTerms;
    this.editWarnMessage = editWarnMessage;
    this.firstSelector = firstSelector;
    this.secondSelector = secondSelector;
    this.firstEditText = firstEditText;
    this.firstInputLayout = firstInputLayout;
    this.secondEditText = secondEditText;
    this.secondInputLayout = secondInputLayout;
    this.thirdEditText = thirdEditText;
    this.thirdInputLayout = thirdInputLayout;
    this.firstSpinnerError = firstSpinnerError;
    this.divider = divider;
    this.fourthEditText = fourthEditText;
    this.fourthInputLayout = fourthInputLayout;
    this.secondSpinnerError = secondSpinnerError;
    this.fifthEditText = fifthEditText;
    this.fifthInputLayout = fifthInputLayout;
    this.phone = phone;
    this.submitBtn = submitBtn;
    this.secondAddressBlock = secondAddressBlock;
    this.termsDescription = termsDescription;
    this.termsLink = termsLink;
    this.phoneInput = phoneInput;
  }
}
