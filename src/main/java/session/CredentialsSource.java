package session;

import com.google.gson.annotations.SerializedName;

import meta.UserCheck;

/**
 * Remote settings of the chat feedback prompt: the agent title and display name it reacts to,
 * the rating threshold and whether it is on.
 */
public interface CredentialsSource {

    @UserCheck(key = "zendesk_chat_feedback")
    Session getSession();

    class Session {
        @SerializedName("title")
        public String title;

        @SerializedName("subtitle")
        public String subtitle;

        @SerializedName("count")
        public Integer count;

        @SerializedName("active")
        public Boolean isActive;
    }
}
