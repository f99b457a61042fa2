/*
 * Carries an ApiResult and a boolean and replays them onto AccountView.onLoadingChanged when onKey
 * runs.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class ToggleEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    /**
     * Delivered as the loading argument of onLoadingChanged.
     */
    public final boolean enabled;

    public ToggleEvent(ApiResult apiretrofiterror, boolean z2) {
        account = apiretrofiterror;
        enabled = z2;
    }

    @Override
    public final void onKey(Object obj) {
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        boolean z2 = enabled;
        view.onLoadingChanged(apiretrofiterror, z2);
    }
}
