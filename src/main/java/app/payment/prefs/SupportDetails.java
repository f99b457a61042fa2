/*
 * Support contact details read from the support_details store, plus the WhatsApp number, whose
 * previous value is kept when it changes, and a check for a recent callback.
 */
package app.payment.prefs;

import android.content.Context;
import android.text.TextUtils;

import app.prefs2.PreferenceStore;

import java.util.concurrent.TimeUnit;

public class SupportDetails extends PreferenceStore {

    public SupportDetails(Context context) {
        super(context, "support_details");
    }

    public String getEmail() {
        return getPreferences().getString("email", "");
    }

    public String getWhatsappNumber() {
        return getPreferences().getString("whatsapp_number", "");
    }

    /** The details saved with the WhatsApp support contact; "" when none. */
    public String getWhatsAppContactDetails() {
        return getPreferences().getString("whatsapp_contact_details", "");
    }

    public void setWhatsappNumber(String newNumber) {
        String previous = getWhatsappNumber();
        // An empty previous number or an unchanged one leaves whatsapp_number_old as it was.
        if(!TextUtils.isEmpty(previous) && !previous.equals(newNumber)) {
            putString("whatsapp_number_old", previous, false);
        }
        putString("whatsapp_number", newNumber, false);
    }

    public boolean isCallbackRecent() {
        long timestamp = getPreferences().getLong("callback_timestamp_key", 0L);
        // True while fewer than 600,000 ms have passed since the stored time: 9 minutes later
        // gives true, exactly 10 minutes later false. With no stored time, the default 0 makes the
        // gap huge, so the result is false.
        return System.currentTimeMillis() - timestamp < TimeUnit.MINUTES.toMillis(10L);
    }

    public boolean hasCallbackSection() {
        return getPreferences().getBoolean("has_callback_section_key", false);
    }
}
