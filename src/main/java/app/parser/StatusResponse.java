/*
 * Stores a reply's integer status, which optInt turns into 0 when missing.
 */
package app.parser;

import app.common.CommonHelpers;

import org.json.JSONObject;

public class StatusResponse extends CommonHelpers {

    public final int status;

    public StatusResponse(JSONObject json) {
        status = json.optInt("status");
    }

}
