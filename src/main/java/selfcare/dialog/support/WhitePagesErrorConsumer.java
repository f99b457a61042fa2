/*
 * RxJava error consumer for the white pages request. It logs the throwable at debug level and
 * reports message 1203 to the dialog with the stored subscribe flag unchanged.
 */
package selfcare.dialog.support;

import com.alsabex.selfcare.ui.dialog.WhitePagesListingDialog;

import logging.Logger2;
import io.reactivex.functions.Consumer;

public final class WhitePagesErrorConsumer implements Consumer<Throwable> {

    public final WhitePagesListingDialog dialog;

    public final boolean subscribe;

    public WhitePagesErrorConsumer(WhitePagesListingDialog whitePagesListingDialog, boolean subscribe) {
        this.dialog = whitePagesListingDialog;
        this.subscribe = subscribe;
    }

    @Override
    public final void accept(Throwable error) {
        WhitePagesListingDialog whitePagesListingDialog = this.dialog;
        boolean subscribe = this.subscribe;
        Logger2.ROOT.debug("WhitePagesListingDialog API Exception: " + error, new Object[0]);
        // WhitePagesResponseConsumer sends the same 1203 with the same flag for a response without
        // a usable code, so both failure paths reach the dialog the same way.
        whitePagesListingDialog.onMessage(1203, subscribe);
    }
}
