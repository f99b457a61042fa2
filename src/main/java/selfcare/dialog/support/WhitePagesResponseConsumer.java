/*
 * RxJava consumer for the white pages response. It logs the response and reports success or
 * failure to the dialog according to the JSON "code" field.
 */
package selfcare.dialog.support;

import com.alsabex.selfcare.ui.dialog.WhitePagesListingDialog;

import logging.Logger2;
import org.json.JSONObject;
import io.reactivex.functions.Consumer;

public final class WhitePagesResponseConsumer implements Consumer<JSONObject> {

    public final WhitePagesListingDialog dialog;

    public final boolean subscribe;

    public WhitePagesResponseConsumer(WhitePagesListingDialog whitePagesListingDialog, boolean subscribe) {
        this.dialog = whitePagesListingDialog;
        this.subscribe = subscribe;
    }

    @Override
    public final void accept(JSONObject response) {
        WhitePagesListingDialog whitePagesListingDialog = this.dialog;
        boolean subscribe = this.subscribe;
        Logger2.ROOT.debug("WhitePagesListingDialog API response: " + response, new Object[0]);
        // optInt returns -1 when "code" is missing or not numeric, so only a code of 0 or more
        // counts as success. For example, {"code":0} sends 1202 with the flag inverted, while
        // {"error":"x"} sends 1203 with the flag as stored.
        if (response.optInt("code", -1) > -1) {
            whitePagesListingDialog.onMessage(1202, !subscribe);
        } else {
            whitePagesListingDialog.onMessage(1203, subscribe);
        }
    }
}
