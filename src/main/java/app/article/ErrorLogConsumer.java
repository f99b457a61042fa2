/*
 * Logs a throwable passed in by a reactive stream, choosing the log call by the kind fixed at
 * construction. Four shared instances hold kinds 0 to 3. Kind 0 logs with a fixed failure message,
 * kind 1 logs a warning, and kind 2 and any other kind log an error. Each branch casts the
 * argument to Throwable, so a value of another type fails with a ClassCastException.
 */
package app.article;

import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

import logging.Logger2;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer LOG_REQUEST = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer LOG_BREADCRUMB = new ErrorLogConsumer(1);
    public static final ErrorLogConsumer LOG_DASHBOARD = new ErrorLogConsumer(2);
    public static final ErrorLogConsumer LOG_FALLBACK = new ErrorLogConsumer(3);
    public final int kind;

    public ErrorLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int currentKind = this.kind;
        if (currentKind == 0) {
            Throwable requestError = (Throwable) obj;
            int counter = NCLEventArticleFragment.instanceCounter;
            Logger2.logError(requestError, "requestEventArticle() failed");
        } else if (currentKind != 1) {
            if (currentKind != 2) {
                Throwable fallbackError = (Throwable) obj;
                Logger2.tree.error(fallbackError);
                return;
            }
            Throwable dashboardError = (Throwable) obj;
            int initialCode = LegacyDashboardActivity.INITIAL_CODE;
            Logger2.tree.error(dashboardError);
        } else {
            Throwable breadcrumbError = (Throwable) obj;
            Logger2.tree.warn(breadcrumbError);
        }
    }
}
