package app.animation;

/**
 *
 *     NoOp implementation of Runnable.
 */
public class NoOpRunnable2 implements Runnable {
    @Override
    public void run() {

    }
}
