/*
 * Provides two shared RxJava error consumers, built with kinds 0 and 1. Kind 0 logs each throwable
 * it receives as a warning through Logger2.
 */
package app.ui.observers;

import logging.Logger2;
import io.reactivex.functions.Consumer;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;

public final class ErrorConsumer implements Consumer {
    /**
     * Use as the error callback for subscriptions whose failures only need logging.
     */
    public static final ErrorConsumer errorLogger = new ErrorConsumer(0);
    public static final ErrorConsumer dashboardRefresher = new ErrorConsumer(1);
    public final int kind;

    public ErrorConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Logger2.logger.warn((Throwable) obj);
                return;
            default:
                Throwable th = (Throwable) obj;
                boolean z = DashboardFragment.debugEnabled;
                return;
        }
    }
}
