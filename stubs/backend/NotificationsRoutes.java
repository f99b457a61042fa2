// Stand-in: the notifications calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NotificationsRoutes {
    private NotificationsRoutes() {}

    /** The push message's keys that an account notification carries as they are (NotificationResponse.PushPayload). */
    private static final String[] PUSH_KEYS = {"title", "text", "mime_type", "subtitle", "media-url", "link", "image_preview"};

    static void register() {
        // NotificationApi.getNotificationHistory: the account's notifications, newest first, and how many are unread.
        route("GET", "v2/[a-z]+/[a-z]+/mobile/notification/history", call -> Reply.ok(history()));
        // NotificationApi.pushNotificationHistory: the user has seen the list; every notification is read now.
        route("PUT", "v2/[a-z]+/[a-z]+/mobile/notification/history/push", call -> markRead());
    }

    static JsonArray notifications() {
        JsonObject account = BackendServer.account();
        return account.has("notifications") ? account.getAsJsonArray("notifications") : new JsonArray();
    }

    static JsonObject history() {
        java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
        for (JsonElement e : notifications()) sorted.add(e.getAsJsonObject());
        sorted.sort((a, b) -> b.get("timestamp").getAsString().compareTo(a.get("timestamp").getAsString()));
        JsonArray list = new JsonArray();
        int unread = 0;
        for (JsonObject n : sorted) {
            boolean read = n.get("read").getAsBoolean();
            if (!read) unread++;
            JsonObject push = new JsonObject();
            for (String key : PUSH_KEYS) if (n.has(key)) push.add(key, n.get(key));
            JsonObject entry = new JsonObject();
            entry.addProperty("notification_id", n.get("id").getAsString());
            entry.addProperty("event_id", n.get("event_id").getAsString());
            entry.addProperty("activity_id", n.get("activity_id").getAsString());
            entry.addProperty("timestamp", n.get("timestamp").getAsString());
            entry.add("push_message", push);
            entry.addProperty("read_flag", read);
            list.add(entry);
        }
        JsonObject out = new JsonObject();
        out.addProperty("unread_count", unread);
        out.add("history", list);
        return out;
    }

    static Reply markRead() {
        int marked = 0;
        for (JsonElement e : notifications()) {
            JsonObject n = e.getAsJsonObject();
            if (!n.get("read").getAsBoolean()) {
                n.addProperty("read", true);
                marked++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("marked_read", marked);
        return Reply.ok(out);
    }
}
