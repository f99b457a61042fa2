// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here; observers stop being told once
// their scope is cancelled.
package zendesk.chat;

public class ObservationScope {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
