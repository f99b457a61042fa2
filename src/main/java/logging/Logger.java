package logging;

/**
 * The older name of the app's logging front; it adds the few entry points only its callers use.
 */
public class Logger extends Logger2 {

    public static final Tree shared = tree;
    public static final Tree logTree = tree;

    public static Tree getLogger() {
        return tree;
    }

    /** The logger for one tag, as Logger2.tag gives it. */
    public static Tree getLogger(String tag) {
        return tag(tag);
    }

    public static void logD(String message, Object... args) {
        tree.debug(message, args);
    }

    public static void info(String message, Object... args) {
        tree.info(message, args);
    }

    public static void i(String message, Object... args) {
        tree.info(message, args);
    }

    public static void warn(String message, Object... args) {
        tree.warn(message, args);
    }

    public static void error(Throwable t) {
        tree.error(t);
    }

    public static void logWithMessage(Throwable t, String message, Object... args) {
        tree.error(t, message, args);
    }
}
