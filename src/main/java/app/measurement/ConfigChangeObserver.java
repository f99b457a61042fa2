/*
 * Reacts to a provider change by dropping the FlagStore's loaded map, incrementing a shared
 * counter, and then calling each registered listener.
 */
package app.measurement;

import android.database.ContentObserver;

public final class ConfigChangeObserver extends ContentObserver {
    public final FlagStore store;

    public ConfigChangeObserver(FlagStore store) {
        super(null);
        this.store = store;
    }

    @Override
    public final void onChange(boolean selfChange) {
        FlagStore store = this.store;
        // Because the reset holds store.lock, it waits for any load already running in getFlags to
        // finish.
        synchronized (store.lock) {
            store.flagMap = null;
            SyncCounters.CHANGE_COUNT.incrementAndGet();
        }
        synchronized (store) {
            for (ConfigListener listener : store.listeners) {
                listener.onFlagsChanged();
            }
        }
    }
}
