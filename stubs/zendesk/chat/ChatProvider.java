// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here. Chat is an outside service: no
// agent is ever available, so no session starts and the state stays null.
package zendesk.chat;

import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

public class ChatProvider {
    private String department;

    ChatProvider() {
    }

    /** Null while no chat has started, as in the SDK. */
    public ChatState getChatState() {
        return null;
    }

    public void observeChatState(ObservationScope scope, Observer<ChatState> observer) {
    }

    public void setDepartment(String department, ZendeskCallback<Void> callback) {
        this.department = department;
        if (callback != null) callback.onSuccess(null);
    }

    public void clearDepartment(ZendeskCallback<Void> callback) {
        this.department = null;
        if (callback != null) callback.onSuccess(null);
    }

    public String getDepartment() {
        return department;
    }

    public void sendChatRating(ChatRating rating, ZendeskCallback<Void> callback) {
        if (callback != null) callback.onError(new ErrorResponseAdapter("No chat session"));
    }

    public void sendChatComment(String comment, ZendeskCallback<Void> callback) {
        if (callback != null) callback.onError(new ErrorResponseAdapter("No chat session"));
    }
}
