// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here.
package zendesk.chat;

import zendesk.messaging.Engine;

public class ChatEngine implements Engine {
    private ChatEngine() {
    }

    public static Engine engine() {
        return new ChatEngine();
    }

    @Override
    public String getId() {
        return "chat";
    }
}
