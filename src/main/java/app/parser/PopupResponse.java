/*
 * Reads a status and a popup from a JSON reply, walking result.popup, its button and
 * button.action.data.deeplink the same way ActionPopupResponse does. It differs when result exists
 * without a popup object: then popup is a PopupModel with all four values null, not null itself.
 */
package app.parser;

import app.common.CommonHelpers;
import com.alsabex.api.model.account.PopupModel;

import org.json.JSONObject;

public class PopupResponse extends CommonHelpers {
    public final PopupModel popup;
    public final int status;

    public PopupResponse(JSONObject json) {
        // status is set first and defaults to 0 when missing.
        this.status = json.optInt("status");

        JSONObject result = json.optJSONObject("result");
        PopupModel found = null;
        if (result != null) {
            JSONObject popup = result.optJSONObject("popup");
            // As a result, popup is null only when result itself is missing, so "no result" can be
            // told apart from "result without popup".
            if(popup==null){
                found = new PopupModel(null, null, null, null);
            } else {
                String title = popup.optString("title");
                String message = popup.optString("message");
                JSONObject button = popup.optJSONObject("button");
                if(button==null){
                    found = new PopupModel(title, message, null, null);
                } else {
                    String btn_title = button.optString("title");
                    JSONObject action = button.optJSONObject("action");
                    if(action==null){
                        found = new PopupModel(title, message, btn_title ,null);
                    } else {
                        JSONObject data = action.optJSONObject("data");
                        // The link stays null unless action.data.deeplink is an object, and a
                        // button without an action also gets a null link.
                        String link = null;
                        if (data != null) {
                            JSONObject deeplink = data.optJSONObject("deeplink");
                            if(deeplink!=null){
                                link = deeplink.optString("link");
                            }
                        }
                        found = new PopupModel(title, message, btn_title ,link);
                    }
                }
            }
        }
        this.popup = found;
    }
}
