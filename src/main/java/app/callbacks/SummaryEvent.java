/*
 * Carries an ApiResult and an AnalyticsTracker and replays them onto
 * AccountView.onSubscriptionLoaded when onKey is called with the view.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.model.AnalyticsTracker;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class SummaryEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    /**
     * Delivered as the subscription argument of onSubscriptionLoaded.
     */
    public final AnalyticsTracker summary;

    public SummaryEvent(ApiResult apiretrofiterror, AnalyticsTracker subscriptionsummary) {
        account = apiretrofiterror;
        summary = subscriptionsummary;
    }

    @Override
    public final void onKey(Object obj) {
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        AnalyticsTracker subscriptionsummary = summary;
        view.onSubscriptionLoaded(apiretrofiterror, subscriptionsummary);
    }
}
