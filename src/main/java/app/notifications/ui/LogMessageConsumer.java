/*
 * Logs the message text of each received throwable through Logger.logTree, with no format
 * arguments. The two shared instances differ only in their mode value. Mode 0 and every other mode
 * log in exactly the same way.
 */
package app.notifications.ui;

import io.reactivex.functions.Consumer;

import logging.Logger;

public final class LogMessageConsumer implements Consumer<Throwable> {
    public static final LogMessageConsumer MESSAGE_LOGGER = new LogMessageConsumer(0);
    public static final LogMessageConsumer MESSAGE_LOGGER_ALT = new LogMessageConsumer(1);

    public final int mode;

    public LogMessageConsumer(final int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Throwable throwable) {
        switch (mode) {
            case 0: {
                Logger.logTree.logMessage(throwable.getMessage(), new Object[0]);
                break;
            }
            default: {
                Logger.logTree.logMessage(throwable.getMessage(), new Object[0]);
                break;
            }
        }
    }
}
