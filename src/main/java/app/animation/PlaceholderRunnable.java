package app.animation;

/**
 *
 *     Placeholder implementation of Runnable that does nothing.
 */
public class PlaceholderRunnable implements Runnable {
    @Override
    public void run() {

    }
}
