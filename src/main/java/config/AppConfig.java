package config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import meta.UserCheck;

/**
 * Remote settings of the live chat: its departments and the note shown after a recent chat.
 * Read through {@link ServiceLocator}.
 */
public interface AppConfig {

    @UserCheck(key = "chat_departments")
    ChatDepartments getChatDepartments();

    @UserCheck(key = "chat_note")
    ChatNote getChatNote();

    class ChatDepartments {
        @SerializedName("departments")
        public List<DepartmentEntry> departments;
    }

    class DepartmentEntry {
        @SerializedName("name")
        public String name;

        @SerializedName("id")
        public String id;

        @SerializedName("label")
        public String label;
    }

    class ChatNote {
        @SerializedName("enabled")
        public Boolean enabled;

        /** Seconds after a chat during which the note is shown. */
        @SerializedName("interval")
        public Long interval;
    }
}
