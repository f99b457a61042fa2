/*
 * Bundles an ApiResult, a list of usage entries and a ComboInfo, then replays them onto
 * AccountView.onUsageLoaded when onKey runs.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.model.ComboInfo;
import java.util.List;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class OptionListEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    /**
     * Raw List with no element type check; the listener receives the same list reference that was
     * passed in.
     */
    public final List items;
    public final ComboInfo options;

    public OptionListEvent(ApiResult apiretrofiterror, List list, ComboInfo aggregatedusage) {
        account = apiretrofiterror;
        items = list;
        options = aggregatedusage;
    }

    @Override
    public final void onKey(Object obj) {
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        List list = items;
        ComboInfo aggregatedusage = options;
        view.onUsageLoaded(apiretrofiterror, list, aggregatedusage);
    }
}
