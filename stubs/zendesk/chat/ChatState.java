// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here.
package zendesk.chat;

import java.util.Collections;
import java.util.List;

public class ChatState {
    private final ChatSessionStatus chatSessionStatus;
    private final List<ChatLog> chatLogs;

    public ChatState(ChatSessionStatus chatSessionStatus, List<ChatLog> chatLogs) {
        this.chatSessionStatus = chatSessionStatus;
        this.chatLogs = chatLogs == null ? Collections.<ChatLog>emptyList() : chatLogs;
    }

    public ChatSessionStatus getChatSessionStatus() {
        return chatSessionStatus;
    }

    public List<ChatLog> getChatLogs() {
        return chatLogs;
    }

    public boolean isChatting() {
        return chatSessionStatus == ChatSessionStatus.STARTED;
    }
}
