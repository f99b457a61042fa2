// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here.
package zendesk.chat;

public enum ChatParticipant {
    VISITOR, AGENT, TRIGGER, SYSTEM
}
