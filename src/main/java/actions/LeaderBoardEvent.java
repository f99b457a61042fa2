package actions;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;
import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import transport.error.ApiResult;

/**
 * Holds a result and its leader board and replays them as onLeaderBoardLoaded on each registered
 * AccountView.
 */
public final class LeaderBoardEvent implements HandlerMap.KeyCallback {
    public final ApiResult result;
    public final LeaderBoardScreenData data;

    public LeaderBoardEvent(ApiResult result, LeaderBoardScreenData data) {
        this.result = result;
        this.data = data;
    }

    @Override
    public void onKey(Object listener) {
        ((AccountView) listener).onLeaderBoardLoaded(result, data);
    }
}
