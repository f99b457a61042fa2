/*
 * Read-only access to notification values kept in the notification_preference store; a key that
 * was never written reads as an empty string or 0.
 */
package app.payment.prefs;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

import app.prefs2.PreferenceStore;

public class NotificationPreferences extends PreferenceStore {

    public NotificationPreferences(Context context) {
        super(context, "notification_preference");
    }

    /**
     * Looks the instance up in Koin rather than building one, so a NotificationPreferences binding
     * must be registered there for the cast to succeed.
     */
    @Deprecated
    public static NotificationPreferences getInstance() {
        return (NotificationPreferences) KoinJavaComponent
            .get(NotificationPreferences.class);
    }

    public String getRegistrationToken() {
        return getPreferences().getString("registration_token", "");
    }

    public long getBonusHistoryLastViewed() {
        return getPreferences().getLong("bonus_history_last_viewed", 0);
    }

    public long getBonusHistoryReferralsLastViewed() {
        return getPreferences().getLong("bonus_history_referrals_last_viewed", 0);
    }
}
