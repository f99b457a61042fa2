// Stand-in for the Zendesk SDK logger (com.zendesk.logger): not served here; messages go to the log.
package com.zendesk.logger;

import android.util.Log;

public class Logger {
    private static boolean loggable;

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }

    public static boolean isLoggable() {
        return loggable;
    }

    public static void d(String tag, String message, Object... args) {
        if (loggable) Log.d(tag, args.length > 0 ? String.format(message, args) : message);
    }

    public static void e(String tag, String message, Throwable throwable, Object... args) {
        if (loggable) Log.e(tag, args.length > 0 ? String.format(message, args) : message, throwable);
    }
}
