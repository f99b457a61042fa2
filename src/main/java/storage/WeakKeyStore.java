package storage;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Map whose keys are weak references registered with queue; keys of collected throwables turn up
 * on the queue and are removed by the user of the store.
 */
public final class WeakKeyStore {
    public final ConcurrentHashMap entries = new ConcurrentHashMap(16, 0.75f, 10);
    public final ReferenceQueue queue = new ReferenceQueue();
}
