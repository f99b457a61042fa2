package actions;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

/**
 * Holds an account result and replays it as onLoading on each registered AccountView.
 */
public final class LoadingEvent implements HandlerMap.KeyCallback {
    public final ApiResult result;

    public LoadingEvent(ApiResult result) {
        this.result = result;
    }

    @Override
    public void onKey(Object listener) {
        ((AccountView) listener).onLoading(result);
    }
}
