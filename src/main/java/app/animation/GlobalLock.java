/*
 * Static monitor object and initialized flag shared across the process.
 */
package app.animation;

public class GlobalLock {
    public static final Object lock = new Object();
    public static boolean initialized = false;
}
