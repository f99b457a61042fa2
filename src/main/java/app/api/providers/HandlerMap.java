/*
 * Keeps key-to-Handler maps copy-on-write. withEntry and withoutKey each return a new HashMap and
 * leave the map passed in unchanged, so callers replace their own reference with the result.
 * dispatchToHandlers then invokes the callback once for each key in whichever map it is given.
 */
package app.api.providers;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class HandlerMap {
    public interface KeyCallback<T>{
        public void onKey(T data);
    }
    /**
     * Removing a key that is not present returns an equal copy rather than failing.
     */
    public synchronized <T> HashMap<T, Handler> withoutKey(T key, Map<T, Handler> map) {
        HashMap newMap;
        newMap = new HashMap(map);
        newMap.remove(key);
        return newMap;
    }

    public synchronized <T> HashMap<T, Handler> withEntry(T key, Handler value, Map<T, Handler> map) {
        HashMap newMap;
        newMap = new HashMap(map);
        // Without a handler the entry is bound to the calling thread's looper.
        newMap.put(key,value != null ? value : new Handler(Looper.myLooper()));
        return newMap;
    }

    public <T> void dispatchToHandlers(Map<T, Handler> handlerMap, KeyCallback<T> callback) {
        for (Map.Entry<T, Handler> entry : handlerMap.entrySet()) {
            Handler handler;
            handler = entry.getValue();
            // The callback runs later on the thread of that handler's looper. A null handler means
            // it runs immediately on the calling thread.
            if (handler == null) {
                callback.onKey(entry.getKey());
            } else {
                handler.post(new Runnable() { 

                    @Override 
                    public void run() {
                        callback.onKey(entry.getKey());
                    }
                });
            }
        }
    }
}
