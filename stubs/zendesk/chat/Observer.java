// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here.
package zendesk.chat;

public interface Observer<T> {
    void update(T data);
}
