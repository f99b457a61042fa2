/*
 * Captures an ApiResult and a boolean outcome and replays them onto an AccountView through
 * onNotificationsToggled when onKey runs.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class EnabledEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    /**
     * Passed through unchanged as the second argument of onNotificationsToggled.
     */
    public final boolean enabled;

    public EnabledEvent(ApiResult apiretrofiterror, boolean z2) {
        account = apiretrofiterror;
        enabled = z2;
    }

    @Override
    public final void onKey(Object obj) {
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        boolean z2 = enabled;
        view.onNotificationsToggled(apiretrofiterror, z2);
    }
}
