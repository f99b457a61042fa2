package app.details;

import network.error.ErrorResponse;

import org.json.JSONException;

/**
 * An error body parsed as ErrorResponse, with room for a description that subclasses fill.
 */
public class BaseDetails extends ErrorResponse {
    public String description;

    public BaseDetails(String str) throws JSONException {
        super(str);
    }
}
