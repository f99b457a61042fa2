/*
 * A weak reference to a throwable, used as a map key, that compares by the referent's identity
 * rather than by equals.
 */
package app.bytes2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableWeakReference(Throwable t, ReferenceQueue<Throwable> queue) {
        super(t, queue);
        // The hash is captured now so it stays the same after the referent is cleared, which lets
        // a map still find and remove the entry.
        this.identityHash = System.identityHashCode(t);
    }

    @Override
    public final boolean equals(Object obj) {
        ThrowableWeakReference other;
        if (obj != null && obj.getClass() == ThrowableWeakReference.class) {
            if (this == obj) {
                return true;
            }
            other = (ThrowableWeakReference) obj;
            if (this.identityHash == other.identityHash && get() == other.get()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
