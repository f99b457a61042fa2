/*
 * Parses a JSON error body into fields. The code always comes from the top level, while every
 * other field comes from a nested "error" object when one is present. Missing keys fall back to
 * the opt defaults of 0, empty string or false, and to null for data and actions. The toString
 * methods render the parsed values as text.
 */
package network.error;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponse {

    public final int code;
    /**
     * Filled from the JSON key monkey.
     */
    public final long updateForbiddenCountdown;
    public final String errorTitle;
    public final List<ErrorAction> actions;
    /**
     * Not final, so it can be replaced after parsing.
     */
    public String errorMessage;
    public final String errorDetails;
    public final String errorImg;
    public final long blockUntil;
    public final ErrorData data;

    /**
     * Throws JSONException only when the body isn't a JSON object. For example,
     * {"code":401,"error":{"title":"T"}} gives code 401, title T and an empty message.
     */
    public ErrorResponse(String errorResponse) throws JSONException {
        JSONObject errorJson = new JSONObject(errorResponse);
        code = errorJson.optInt("code");
        // When an "error" key holds an object, every remaining field comes from that nested object
        // instead of the top level.
        JSONObject nestedError = errorJson.optJSONObject("error");
        errorJson = nestedError != null ? nestedError : errorJson;
        updateForbiddenCountdown = errorJson.optLong("monkey");
        errorTitle = errorJson.optString("title");
        errorMessage = errorJson.optString("message");
        errorDetails = errorJson.optString("details");
        errorImg = errorJson.optString("img");
        blockUntil = errorJson.optLong("block_until");
        JSONObject dataResponse = errorJson.optJSONObject("data");
        // A missing or non-object data value leaves data null.
        if (dataResponse != null) {
            data = new ErrorData(dataResponse);
        } else {
            data = null;
        }
        JSONArray actionResponse = errorJson.optJSONArray("actions");
        // A missing array gives null actions, while an empty array gives an empty list.
        if (actionResponse != null) {
            actions = new ArrayList<>();
            for (int index = 0; index < actionResponse.length(); index++) {
                // Each element is expected to be a JSON object.
                actions.add(new ErrorAction(actionResponse.optJSONObject(index)));
            }
        } else {
            actions = null;
        }
    }

    public static final class ErrorData {
        public final String inputType;
        public final String portInNumber;
        public final String tempNumber;
        public final boolean active;

        public ErrorData(JSONObject dataJson) {
            inputType = dataJson.optString("inputType");
            // The JSON key is spelled portinNumber, which matches the toString label.
            portInNumber = dataJson.optString("portinNumber");
            tempNumber = dataJson.optString("tempNumber");
            active = dataJson.optBoolean("active");
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Data{");
            sb.append("inputType='");
            sb.append(inputType).append('\'');
            sb.append(", portinNumber='").append(portInNumber).append('\'');
            sb.append(", tempNumber='").append(tempNumber).append('\'');
            sb.append(", active=").append(active);
            sb.append('}');
            return sb.toString();
        }
    }

    public static final class ErrorAction {
        public final String type;
        public final String text;
        public final String link;

        public ErrorAction(JSONObject actionJson) {
            type = actionJson.optString("type");
            text = actionJson.optString("text");
            link = actionJson.optString("link");
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Actions{");
            sb.append("type='").append(type).append('\'');
            sb.append(", text='").append(text).append('\'');
            sb.append(", link='").append(link).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Error{");
        sb.append("code=").append(code);
        sb.append(", updateForbiddenCountdown=").append(updateForbiddenCountdown);
        sb.append(", errorTitle='").append(errorTitle).append('\'');
        sb.append(", errorMessage='").append(errorMessage).append('\'');
        sb.append(", errorDetails='").append(errorDetails).append('\'');
        sb.append(", errorImg='").append(errorImg).append('\'');
        sb.append(", blockUntil=").append(blockUntil);
        // Nested parts print through their own toString, or as null.
        sb.append(", data=").append(data);
        sb.append(", actions=").append(actions);
        sb.append('}');
        return sb.toString();
    }
}
