/*
 * A Runnable that does nothing when run; callers can share the single INSTANCE.
 */
package app.callbacks4;

public final class IntlBillNoopRunnable implements Runnable {

    public static final IntlBillNoopRunnable INSTANCE = new IntlBillNoopRunnable();

    public IntlBillNoopRunnable() {

    }

    @Override
    public final void run() {
        // noop
    }
}
