/*
 * Builds details from a JSON string, then fills the description from its optional description key.
 */
package app.json;

import app.details.BaseDetails;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceDescription extends BaseDetails {
    public ServiceDescription(String str) throws JSONException {
        super(str);
        this.description = new JSONObject(str).optString("description");
    }
}
