/*
 * Keeps a reply's integer status; a missing or non-numeric status reads as 0.
 */
package app.parser;

import app.common.CommonHelpers;

import org.json.JSONObject;

public class ResultStatusResponse extends CommonHelpers {

    public final int status;

    public ResultStatusResponse(JSONObject json) {
        this.status = json.optInt("status");
    }

}
