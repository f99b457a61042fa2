/*
 * Process-wide map of SessionCache objects kept in a CompactMap and guarded by the class lock.
 * getInstance consults it under that lock and temporarily relaxes StrictMode so the calling thread
 * may read from disk.
 */
package app.measurement;

import android.content.Context;
import android.os.StrictMode;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import collection.CompactMap;

public final class SessionCache implements FlagSource {
    public static final Map<String, SessionCache> instances = new CompactMap<>();

    public static SessionCache getInstance(Context context, String str) {
        if (RuntimeFlags.isEnabled()) {
            throw null;
        }
        synchronized (SessionCache.class) {
            SessionCache cache = instances.get(null);
            if (cache != null) {
                return cache;
            }
            // The previous thread policy is saved so the finally block restores it however the try
            // ends, limiting the relaxation to this block.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                throw null;
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
    }

    public static synchronized void clearInstances() {
        Iterator<SessionCache> iterator = instances.values().iterator();
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
        }
        instances.clear();
    }

    @Override
    public final Object getValue(String key) {
        throw null;
    }
}
