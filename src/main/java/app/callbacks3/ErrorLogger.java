package app.callbacks3;

import rx.functions.Consumer2;

import logging.Logger2;

/**
 * Consumer2 that logs an incoming Throwable; caseId selects the logging style, and the shared
 * instances below cover all three.
 */
public final class ErrorLogger implements Consumer2 {

    public static final ErrorLogger LOG_THROWABLE = new ErrorLogger(0);
    public static final ErrorLogger LOG_MESSAGE = new ErrorLogger(1);
    public static final ErrorLogger LOG_MESSAGE_FALLBACK = new ErrorLogger(2);
    public final int caseId;

    public ErrorLogger(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        // Cases 1 and the default log the same way; the message may be null, and no stack trace is
        // kept.
        switch (caseId) {
            case 0:
                Logger2.logger.logThrowable(error);
                return;
            case 1:
                String message = error.getMessage();
                Logger2.logger.logError(message, new Object[0]);
                return;
            default:
                String fallbackMessage = error.getMessage();
                Logger2.logger.logError(fallbackMessage, new Object[0]);
                return;
        }
    }
}
