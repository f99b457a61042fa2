package app.actions2;

/**
 * A running flag and the buffer of per-slot flags it guards. CloseActionRunnable (kind 0) stops it:
 * running is cleared under this object's lock, then every buffer flag is cleared and the buffer
 * marked flushed under the buffer's lock.
 */
public class SyncState {
    public boolean running;
    public final SyncBuffer buffer;

    public SyncState(SyncBuffer buffer) {
        this.buffer = buffer;
    }

    /** One flag a slot; flushed tells that every flag has been cleared. */
    public static class SyncBuffer {
        public final boolean[] flags;
        public boolean flushed;

        public SyncBuffer(int size) {
            this.flags = new boolean[size];
        }
    }
}
