/*
 * Carries an ApiResult and two strings and replays them onto AccountView.onMessageDialog when
 * onKey runs.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class StringPairEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    public final String first;
    public final String second;

    public StringPairEvent(ApiResult apiretrofiterror, String s2, String s3) {
        account = apiretrofiterror;
        first = s2;
        second = s3;
    }

    @Override
    public final void onKey(Object obj) {
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        String s2 = first;
        String s3 = second;
        // first and second map positionally to the second and third arguments of onMessageDialog,
        // so their order must match the dispatcher's call.
        view.onMessageDialog(apiretrofiterror, s2, s3);
    }
}
