// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here; no session reaches a server.
package zendesk.chat;

import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

public class ChatSession {
    public void sendPushToken(String token, ZendeskCallback<Void> callback) {
        if (callback != null) callback.onError(new ErrorResponseAdapter("No chat session"));
    }
}
