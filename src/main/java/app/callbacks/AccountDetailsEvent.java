/*
 * Carries an ApiResult and an ApiService and replays them onto an AccountView through
 * onServiceResult when onKey is called with that view.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import account.ApiService;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class AccountDetailsEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    public final ApiService details;

    public AccountDetailsEvent(ApiResult apiretrofiterror, ApiService apiService) {
        account = apiretrofiterror;
        details = apiService;
    }

    @Override
    public final void onKey(Object obj) {
        // The argument must be an AccountView; any other listener type throws ClassCastException
        // here.
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        ApiService details = this.details;
        view.onServiceResult(apiretrofiterror, details);
    }
}
