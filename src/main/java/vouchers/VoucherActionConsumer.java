/*
 * Handles an emitted voucher Action. A non-null action first goes to the fragment's action
 * listener, if there is one, and then the repository opens the web page for the promo id. A null
 * item does nothing.
 */
package vouchers;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment;

import io.reactivex.functions.Consumer;

import app.analytics2.IActionTypeController;

import app.core.Preconditions;

public final class VoucherActionConsumer implements Consumer {

    public final VoucherDetailFragment fragment;
    public final String promoId;

    @Override
    public final void accept(Object obj) {
        VoucherDetailFragment fragment = this.fragment;
        String promoId = this.promoId;
        Action it = (Action) obj;

        int i = VoucherDetailFragment.DEFAULT_VALUE;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        Preconditions.checkNotNullParameter(promoId, "$promoId");
        // A null emission skips both the listener call and the web navigation.
        if (it != null) {
            IActionTypeController actionHandler = fragment.getListener();
            if (actionHandler != null) {
                // second argument left to its default value
                actionHandler.onAction(it, null);
            }
            // This call runs even when the fragment has no listener, because it sits outside the
            // listener check.
            fragment.getRepository().goToWeb(promoId);
        }
    }

    public VoucherActionConsumer(VoucherDetailFragment fragment, String promoId) {
        this.fragment = fragment;
        this.promoId = promoId;
    }
}
