/*
 * Abstract binding base for a bills footer layout. It keeps two action buttons, a help button and
 * two text views as final fields, and inflates its layout through DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IntlCurrentBillsItemFooterBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  public final Button cancelButton;

  public final Button confirmButton;

  public final TextView titleText;

  public final Button helpButton;

  public final TextView messageText;

  /**
   * Fields come from the arguments by position: titleText takes dialogHeaderSubTitle, helpButton
   * takes the Button dialogHeaderSubTitle2, and messageText takes tvAutoDebitDialogMessage.
   */
  public IntlCurrentBillsItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonCancel, Button buttonConfirm, ConstraintLayout clAutoDebitDialogRoot,
      TextView dialogHeaderSubTitle, Button dialogHeaderSubTitle2, View divider, TextView tvAutoDebitDialogMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = buttonCancel;
    this.confirmButton = buttonConfirm;
    this.titleText = dialogHeaderSubTitle;
    this.helpButton = dialogHeaderSubTitle2;
    this.messageText = tvAutoDebitDialogMessage;
  }

    /**
     * The generic DataBindingUtil result is cast to this type, so a layout whose binding is an
     * unrelated class throws ClassCastException here.
     */
    public static IntlCurrentBillsItemFooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.intl_current_bills_item_footer, root, attachToRoot);
    }
}
