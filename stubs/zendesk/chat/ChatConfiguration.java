// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here; holds the chat screen's settings.
package zendesk.chat;

import java.util.Arrays;
import java.util.List;
import zendesk.configurations.Configuration;

/**
 * The built configuration keeps the builder itself rather than copying its values, so calls on
 * that builder after build() also change this configuration; the name, email, phone and department
 * statuses are stored on the builder, but no getter of this stub returns them.
 */
public class ChatConfiguration implements Configuration {
    private final Builder builder;

    ChatConfiguration(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isPreChatFormEnabled() {
        return builder.preChatFormEnabled;
    }

    public boolean isOfflineFormEnabled() {
        return builder.offlineFormEnabled;
    }

    public boolean isTranscriptEnabled() {
        return builder.transcriptEnabled;
    }

    public List<ChatMenuAction> getChatMenuActions() {
        return builder.chatMenuActions;
    }

    public static class Builder {
        private boolean preChatFormEnabled = true;
        private boolean offlineFormEnabled = true;
        private boolean transcriptEnabled = true;
        private List<ChatMenuAction> chatMenuActions = Arrays.asList(ChatMenuAction.values());
        private PreChatFormFieldStatus nameFieldStatus = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus emailFieldStatus = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus phoneFieldStatus = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus departmentFieldStatus = PreChatFormFieldStatus.OPTIONAL;

        public Builder withChatMenuActions(ChatMenuAction... actions) {
            this.chatMenuActions = Arrays.asList(actions);
            return this;
        }

        public Builder withTranscriptEnabled(boolean enabled) {
            this.transcriptEnabled = enabled;
            return this;
        }

        public Builder withOfflineFormEnabled(boolean enabled) {
            this.offlineFormEnabled = enabled;
            return this;
        }

        public Builder withPreChatFormEnabled(boolean enabled) {
            this.preChatFormEnabled = enabled;
            return this;
        }

        public Builder withNameFieldStatus(PreChatFormFieldStatus status) {
            this.nameFieldStatus = status;
            return this;
        }

        public Builder withEmailFieldStatus(PreChatFormFieldStatus status) {
            this.emailFieldStatus = status;
            return this;
        }

        public Builder withPhoneFieldStatus(PreChatFormFieldStatus status) {
            this.phoneFieldStatus = status;
            return this;
        }

        public Builder withDepartmentFieldStatus(PreChatFormFieldStatus status) {
            this.departmentFieldStatus = status;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
