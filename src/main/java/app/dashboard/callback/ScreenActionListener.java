/*
 * Declares the actions a screen component can ask its host to perform: snackbars and tooltips
 * anchored to a View, loading and visibility toggles, info popups, item selection or removal,
 * boost add-on selection, and dismiss, cancel, confirm, reset and close events.
 * ScreenActionListenerAdapter gives every method an empty body, so subclasses override only the
 * ones they use.
 */
package app.dashboard.callback;

import android.view.View;

import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.PopupModel;

import app.model.ProductInfo;
import ui.tooltip.TooltipCallback;

public interface ScreenActionListener {
    /**
     * Differs from showTooltip only by the leading duration, since both take the anchor View, two
     * strings and a TooltipCallback in the same order.
     */
    void showSnackbar(int duration, View anchor, String message, String text, TooltipCallback callback);
    void onItemSelected(ProductInfo model);
    void setLoading(boolean value);
    void showInfoPopup(PopupModel model);
    void setVisible(boolean value);
    void dismiss();
    void onCancel();
    void onConfirm();
    void onReset();
    void setBoostAddonState(BoostAddonModel addon, boolean isSelected);
    void onItemRemoved(ProductInfo model);
    void onClose();
    void showTooltip(View anchor, String message, String text, TooltipCallback callback);
   /**
    * Abstract although it declares no abstract methods, so it must be subclassed, for example
    * anonymously.
    */
   abstract class ScreenActionListenerAdapter implements ScreenActionListener{
       @Override
       public void showSnackbar(int duration, View anchor, String message, String text, TooltipCallback callback) {}
       @Override
       public void onItemSelected(ProductInfo model) {}
       @Override
       public void setLoading(boolean value) {}
       @Override
       public void showInfoPopup(PopupModel model) {}
       @Override
       public void setVisible(boolean value) {}
       @Override
       public void dismiss() {}
       @Override
       public void onCancel() {}
       @Override
       public void onConfirm() {}
       @Override
       public void onReset() {}
       @Override
       public void setBoostAddonState(BoostAddonModel addon, boolean isSelected) {}
       @Override
       public void onItemRemoved(ProductInfo model) {}
       @Override
       public void onClose() {}
       @Override
       public void showTooltip(View anchor, String message, String text, TooltipCallback callback) {}
    }

}
