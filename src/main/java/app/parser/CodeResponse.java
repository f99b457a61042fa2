/*
 * Holds a reply's integer code; optInt makes a missing or non-numeric value 0.
 */
package app.parser;

import app.common.CommonHelpers;

import org.json.JSONObject;

public class CodeResponse extends CommonHelpers {
    public final int code;

    public CodeResponse(JSONObject json) {
        code = json.optInt("code");
    }

}
