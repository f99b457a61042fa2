/*
 * Holds one value and, when onKey runs, delivers it as the ApiResult of onRefreshStarted on the
 * AccountView it is given.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class AccountEvent implements HandlerMap.KeyCallback {
    /**
     * Stored as Object and cast only at delivery, so a non-ApiResult value fails in onKey, not in
     * the constructor.
     */
    public final Object account;

    public AccountEvent(java.lang.Object arg2) {
        super();
        this.account = arg2;
        return;
    }

    @Override
    public void onKey(java.lang.Object arg3) {
        ((AccountView)arg3).onRefreshStarted(((ApiResult)this.account));
    }
}
