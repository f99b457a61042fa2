/*
 * A Runnable that does nothing when run; callers can share the single INSTANCE.
 */
package app.callbacks4;

public final class IntlBillHistoryNoopRunnable implements Runnable {

    public static final IntlBillHistoryNoopRunnable INSTANCE = new IntlBillHistoryNoopRunnable();

    public IntlBillHistoryNoopRunnable() {

    }

    @Override
    public final void run() {
        // noop
    }
}
