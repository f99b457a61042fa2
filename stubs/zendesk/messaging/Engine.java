// Stand-in for the Zendesk Messaging SDK (zendesk.messaging): not served here.
package zendesk.messaging;

public interface Engine {
    String getId();
}
