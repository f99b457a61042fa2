/*
 * Wraps a single ApiResult and hands it to AccountView.onHidden once onKey receives the target
 * view.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class AccountOnlyEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;

    public AccountOnlyEvent(ApiResult apiretrofiterror) {
        account = apiretrofiterror;
    }

    @Override
    public final void onKey(Object obj) {
        // The listener is cast before use, so only AccountView listeners may receive this event.
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        view.onHidden(apiretrofiterror);
    }
}
