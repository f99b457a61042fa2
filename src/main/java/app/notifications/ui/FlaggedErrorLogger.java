/*
 * Logs RxJava error throwables, with the mode set at construction choosing how. Mode 0, used by
 * FILTERED_EVENTS_LOGGER, logs the throwable with a fixed message naming requestFilteredEvents.
 * Any other mode, as in ERROR_LOGGER, logs it as an exception through Logger.logTree.
 */
package app.notifications.ui;

import io.reactivex.functions.Consumer;

import logging.Logger;

public final class FlaggedErrorLogger implements Consumer<Throwable> {
    public static final FlaggedErrorLogger FILTERED_EVENTS_LOGGER = new FlaggedErrorLogger(0);
    public static final FlaggedErrorLogger ERROR_LOGGER = new FlaggedErrorLogger(1);

    public final int mode;

    public FlaggedErrorLogger(final int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Throwable it) {
        switch (mode) {
            case 0: {
                Logger.logWithMessage(it, "requestFilteredEvents() failed");
                break;
            }
            default: {
                Logger.logTree.logException(it);
                break;
            }
        }
    }
}
