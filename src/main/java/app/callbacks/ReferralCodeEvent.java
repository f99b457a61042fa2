/*
 * Carries an ApiResult and a message string and replays them onto AccountView.onErrorMessage when
 * onKey runs.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class ReferralCodeEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    /**
     * Passed as the message of onErrorMessage; ListenerDispatcher fills it from that method's data
     * argument.
     */
    public final String code;

    public ReferralCodeEvent(ApiResult apiretrofiterror, String s2) {
        account = apiretrofiterror;
        code = s2;
    }

    @Override
    public final void onKey(Object obj) {
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        String s2 = code;
        view.onErrorMessage(apiretrofiterror, s2);
    }
}
