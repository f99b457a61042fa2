/*
 * Opens the portin_details preference store and adds nothing beyond its constructor.
 */
package app.payment.prefs;

import android.content.Context;

import app.prefs2.PreferenceStore;

public class PortinDetails extends PreferenceStore {

    public PortinDetails(Context context) {
        super(context, "portin_details");
    }
}
