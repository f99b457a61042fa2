/*
 * Holds a request to show a named screen, with optional Bundle arguments, a clear-top switch, a
 * varargs array of int flags and a pendingIntent int. The five constructors set only what they are
 * given and default the rest to null, false or 0.
 */
package app.events2;

import android.os.Bundle;

public class ScreenRequest {
    public Bundle args;
    public boolean clearTop;
    public int[] flags;
    public String name;
    public int pendingIntent;

    public ScreenRequest(String name, Bundle args, boolean clearTop, int... flags) {
        this.name = name;
        this.args = args;
        this.clearTop = clearTop;
        this.flags = flags;
        this.pendingIntent = 0;
    }

    public ScreenRequest(String name, Bundle args, int... flags) {
        this.name = name;
        this.args = args;
        this.clearTop = false;
        this.flags = flags;
        this.pendingIntent = 0;
    }

    public ScreenRequest(String name, boolean clearTop, int... flags) {
        this.name = name;
        this.args = null;
        this.clearTop = clearTop;
        this.flags = flags;
        this.pendingIntent = 0;
    }

    /**
     * With a single int after the name, this overload is the one chosen: new ScreenRequest("x", 3)
     * stores flags {3} and pendingIntent 0.
     */
    public ScreenRequest(String name, int... flags) {
        this.name = name;
        this.args = null;
        this.clearTop = false;
        this.flags = flags;
        this.pendingIntent = 0;
    }

    public ScreenRequest(String name, int pendingIntent, boolean clearTop, int... flags) {
        this.name = name;
        this.args = null;
        this.clearTop = clearTop;
        this.flags = flags;
        this.pendingIntent = pendingIntent;
    }
}
