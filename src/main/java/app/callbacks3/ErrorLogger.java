/*
 * Logs a Throwable through Timber at error level, either with the Throwable itself or with only
 * its message, depending on caseId.
 */
package app.callbacks3;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Consumer that logs an incoming Throwable; caseId selects the logging style, and the shared
 * instances below cover all three.
 */
public final class ErrorLogger implements Consumer {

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
        switch (caseId) {
            case 0:
                Timber.e(error);
                return;
            case 1:
                // Case 1 and the default both pass only getMessage() as the format string with no
                // arguments, so no stack trace is logged.
                String message = error.getMessage();
                Timber.e(message, new Object[0]);
                return;
            default:
                String fallbackMessage = error.getMessage();
                Timber.e(fallbackMessage, new Object[0]);
                return;
        }
    }
}
