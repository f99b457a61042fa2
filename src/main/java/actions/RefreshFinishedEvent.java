package actions;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

/**
 * Holds an account result and replays it as onRefreshFinished on each registered AccountView.
 */
public final class RefreshFinishedEvent implements HandlerMap.KeyCallback {
    public final ApiResult result;

    public RefreshFinishedEvent(ApiResult result) {
        this.result = result;
    }

    @Override
    public void onKey(Object listener) {
        ((AccountView) listener).onRefreshFinished(result);
    }
}
