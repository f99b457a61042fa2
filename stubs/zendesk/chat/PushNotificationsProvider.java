// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here. Keeps the push token; no chat
// server sends pushes, so no message is taken as a chat push.
package zendesk.chat;

import java.util.Map;

public class PushNotificationsProvider {
    private String pushToken;

    PushNotificationsProvider() {
    }

    public void registerPushToken(String token) {
        this.pushToken = token;
    }

    public void unregisterPushToken() {
        this.pushToken = null;
    }

    public String getPushToken() {
        return pushToken;
    }

    /** Null: the message is not one of chat's. */
    public PushData processPushNotification(Map<String, String> data) {
        return null;
    }
}
