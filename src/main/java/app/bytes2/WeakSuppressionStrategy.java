/*
 * Records suppressed throwables in a side table keyed weakly by the caught throwable, so entries
 * are purged once that throwable is collected.
 */
package app.bytes2;


import storage.WeakKeyStore;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Vector;

public final class WeakSuppressionStrategy extends SuppressionStrategy {
    public final WeakKeyStore suppressions = new WeakKeyStore();

    @Override // app.bytes2.SuppressionStrategy
    public final void R(Throwable caught, Throwable suppressed) {
        // Mirrors Throwable.addSuppressed, which also refuses a throwable suppressing itself.
        if (suppressed == caught) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        WeakKeyStore suppressions = this.suppressions;
        // Drop entries whose throwables have already been collected
        Reference<? extends Throwable> reference = suppressions.queue.poll();
        while (reference != null) {
            suppressions.entries.remove(reference);
            reference = suppressions.queue.poll();
        }
        ConcurrentHashMap<ThrowableWeakReference, List<Throwable>> concurrentHashMap = suppressions.entries;
        // The lookup key has no queue, so this temporary reference is never enqueued for cleanup.
        ThrowableWeakReference reference2 = new ThrowableWeakReference(caught, null);
        List<Throwable> suppressedList = concurrentHashMap.get(reference2);
        if (suppressedList == null) {
            suppressedList = new Vector(2);
            // putIfAbsent settles a race between threads adding the first suppression for the same
            // throwable: the losing thread adds to the winner's list, and Vector keeps concurrent
            // adds synchronized.
            List<Throwable> winner = (List) suppressions.entries.putIfAbsent(new ThrowableWeakReference(caught, suppressions.queue), suppressedList);
            if (winner != null) {
                suppressedList = winner;
            }
        }
        suppressedList.add(suppressed);
    }
}
