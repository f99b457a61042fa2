/*
 * Reads a status code and an optional popup from a JSON reply. The popup comes from result.popup,
 * with a button title and a deeplink link taken from button.action.data.deeplink when those nested
 * objects exist. Both final fields are assigned once, at the end of the constructor.
 */
package app.parser;

import app.common.CommonHelpers;
import com.alsabex.api.model.account.PopupModel;

import org.json.JSONObject;

public class ActionPopupResponse extends CommonHelpers {
    public final PopupModel popup;
    public final int status;

    public ActionPopupResponse(JSONObject json) {

        // optInt gives 0 when status is missing or not numeric.
        int statusL = json.optInt("status");
        JSONObject result = json.optJSONObject("result");
        PopupModel found = null;
        // When result or result.popup is absent, popup stays null, so callers must check it before
        // use.
        if (result != null) {
            JSONObject popup = result.optJSONObject("popup");
            if(popup!=null){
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
                        // The link stays null unless both action.data and data.deeplink are
                        // objects, so a button with an action but no deeplink still yields a popup
                        // with a null link.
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
        this.status = statusL;
        this.popup = found;

    }

}
