/*
 * Forwards the stored popup model to the dialog fragment's popup listener when run.
 */
package discount;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.selfcare.ui.dialog.discount.DiscountAddonDialogFragment;

import app.core.Preconditions;

public final class PopupCallbackRunnable implements Runnable {
    public final DiscountAddonDialogFragment fragment;
    public final PopupModel popupModel;

    public PopupCallbackRunnable(DiscountAddonDialogFragment fragment, PopupModel popupModel) {
        this.fragment = fragment;
        this.popupModel = popupModel;
    }

    @Override
    public final void run() {
        DiscountAddonDialogFragment fragment = this.fragment;
        PopupModel popupModel = this.popupModel;
        int dialogFlag = DiscountAddonDialogFragment.INITIAL_VALUE;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        // The listener is read when run rather than at construction, so a listener set after this
        // runnable was created is still used; with no listener, the popup is dropped without
        // notice.
        DiscountAddonDialogFragment.PopupListener listener = fragment.popupListener;
        if (listener != null) {
            listener.showPopup(popupModel);
        }
    }
}
