/*
 * Holds a key and an Android Handler together as public fields, both set by the constructor.
 */
package app.api.providers;

import android.os.Handler;

public abstract class HandlerEntry {
    public Handler handler;
    public Object key;

    public HandlerEntry(Object key,Handler handler){
        this.key = key;
        this.handler = handler;
    }
}
