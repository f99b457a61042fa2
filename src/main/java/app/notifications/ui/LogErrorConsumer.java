/*
 * Shared RxJava consumer that logs each received throwable as an error through Logger.logTree.
 */
package app.notifications.ui;

import io.reactivex.functions.Consumer;

import logging.Logger;

public final class LogErrorConsumer implements Consumer<Throwable> {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    public LogErrorConsumer() {
    }

    @Override
    public void accept(Throwable it){
        Logger.logTree.logError(it);
    }
}
