/*
 * Pairs an ApiResult with a ticket list and replays them onto AccountView.onTicketsLoaded when
 * onKey runs.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import java.util.List;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class TicketListEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    /**
     * Raw List passed on as the same reference, with no element type check.
     */
    public final List items;

    public TicketListEvent(ApiResult apiretrofiterror, List list) {
        account = apiretrofiterror;
        items = list;
    }

    @Override
    public final void onKey(Object obj) {
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        List list = items;
        view.onTicketsLoaded(apiretrofiterror, list);
    }
}
