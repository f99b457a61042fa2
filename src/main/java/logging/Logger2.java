/*
 * Wraps Timber in a Tree type that writes at each priority, either untagged or under one fixed
 * tag. One untagged Tree is created once and published under many static aliases. The static
 * helpers forward to it, so every alias and helper logs through the same untagged path. Tagged
 * Trees are made fresh by each tag call and hold only their tag. Output appears only once some
 * Timber tree has been planted elsewhere, as with any Timber call.
 */
package logging;

import timber.log.Timber;

/**
 * The app's logging front: a Tree writes through Timber, with the tag it was made with (if any).
 * The shared untagged Tree is reachable under each of the names the callers use.
 */
public class Logger2 {

    /**
     * The null tag makes each write go through Timber.asTree, with no explicit tag set.
     */
    public static final Tree tree = new Tree(null);
    public static final Tree main = tree;
    public static final Tree log = tree;
    public static final Tree logger = tree;
    public static final Tree instance = tree;
    public static final Tree sink = tree;
    public static final Tree root = tree;
    public static final Tree ROOT = tree;
    public static final Tree L = tree;
    public static final Tree INSTANCE = tree;
    public static final Tree DEFAULT = tree;
    public static final Tree LOG = tree;
    public static final Tree c = tree;
    public static final Tree delegate = tree;
    public static final Tree defaultLogger = tree;

    /**
     * Returns a new Tree on every call, even for a tag seen before; forTag, withTag and tagged all
     * come here.
     */
    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    public static Tree forTag(String tag) {
        return tag(tag);
    }

    public static Tree withTag(String tag) {
        return tag(tag);
    }

    public static Tree tagged(String tag) {
        return tag(tag);
    }

    /**
     * Lands at debug priority, because Tree.log forwards to debug.
     */
    public static void log(String message, Object... args) {
        tree.log(message, args);
    }

    /** Logs at the given android.util.Log priority (15 is the app's network payload priority). */
    public static void log(int priority, String message, Object... args) {
        // Skips the Tree entirely and hands the priority straight to Timber.
        Timber.log(priority, message, args);
    }

    public static void logVerbose(String message, Object... args) {
        tree.verbose(message, args);
    }

    public static void logInfo(String message, Object... args) {
        tree.info(message, args);
    }

    /**
     * Both throwable-only helpers log at error priority with no message.
     */
    public static void logThrowable(Throwable t) {
        tree.error(t);
    }

    public static void logException(Throwable t) {
        tree.error(t);
    }

    public static void logException(Throwable t, String message, Object... args) {
        tree.error(t, message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        tree.error(t, message, args);
    }

    public static void logError(Throwable t, String message, Object... args) {
        tree.error(t, message, args);
    }

    /**
     * Error priority without a throwable, unlike the error helpers above.
     */
    public static void e(String message, Object... args) {
        tree.error(message, args);
    }

    /**
     * Logs the throwable at debug priority, not error.
     */
    public static void d(Throwable t) {
        tree.debug(t);
    }

    public static void d(String message, Object... args) {
        tree.debug(message, args);
    }

    /**
     * The tag is final and set once in the constructor, so a Tree never changes the tag it writes
     * under.
     */
    public static class Tree {
        public final String tag;

        public Tree(String tag) {
            this.tag = tag;
        }

        /**
         * Resolved on every write rather than cached, because Timber.tag applies its tag only to
         * the next log call on the current thread, so it has to be set just before each write.
         */
        private Timber.Tree timber() {
            return tag == null ? Timber.asTree() : Timber.tag(tag);
        }

        public void verbose(String message, Object... args) {
            timber().v(message, args);
        }

        public void debug(String message, Object... args) {
            timber().d(message, args);
        }

        public void debug(Throwable t) {
            timber().d(t);
        }

        public void debug(Throwable t, String message, Object... args) {
            timber().d(t, message, args);
        }

        public void d(String message, Object... args) {
            debug(message, args);
        }

        public void d(Throwable t) {
            debug(t);
        }

        /**
         * log and logMessage both write at debug priority.
         */
        public void log(String message, Object... args) {
            debug(message, args);
        }

        public void logMessage(String message, Object... args) {
            debug(message, args);
        }

        public void info(String message, Object... args) {
            timber().i(message, args);
        }

        public void warn(String message, Object... args) {
            timber().w(message, args);
        }

        public void warn(Throwable t) {
            timber().w(t);
        }

        public void warn(Throwable t, String message, Object... args) {
            timber().w(t, message, args);
        }

        public void error(String message, Object... args) {
            timber().e(message, args);
        }

        public void error(Throwable t) {
            timber().e(t);
        }

        public void error(Throwable t, String message, Object... args) {
            timber().e(t, message, args);
        }

        public void e(String message, Object... args) {
            error(message, args);
        }

        public void e(Throwable t) {
            error(t);
        }

        /**
         * exception, report and the logThrowable, logException and logError variants all end in
         * error with the same arguments.
         */
        public void exception(Throwable t) {
            error(t);
        }

        public void report(Throwable t) {
            error(t);
        }

        public void logThrowable(Throwable t) {
            error(t);
        }

        public void logException(Throwable t) {
            error(t);
        }

        public void logError(Throwable t) {
            error(t);
        }

        public void logError(Throwable t, String message, Object... args) {
            error(t, message, args);
        }

        /** A tag and a message, or a tag and the throwable that went with it. */
        public void logError(String tag, Object detail) {
            // Uses the tag passed in, not this Tree's own tag. A Throwable detail is logged with
            // its stack trace; any other value is logged as its string form, and a null detail is
            // logged as "null".
            if (detail instanceof Throwable) {
                Timber.tag(tag).e((Throwable) detail);
            } else {
                Timber.tag(tag).e(String.valueOf(detail));
            }
        }
    }
}
