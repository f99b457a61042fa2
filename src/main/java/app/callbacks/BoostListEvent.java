/*
 * Pairs an ApiResult with a list of boost add-ons and replays them onto an AccountView through
 * onBoostAddonsLoaded.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import java.util.List;
import lists.ListSupport.ListMarker;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class BoostListEvent implements HandlerMap.KeyCallback, ListMarker {
    public final Object account;
    public final Object items;

    public BoostListEvent(java.lang.Object arg2, java.lang.Object arg3) {
        super();
        this.account = arg2;
        this.items = arg3;
        return;
    }

    @Override
    public void onKey(java.lang.Object arg4) {
        // Both fields are stored as Object, so a wrong type surfaces as ClassCastException here at
        // delivery rather than at construction.
        ApiResult account = ((ApiResult)this.account);
        List items = ((List)this.items);
        ((AccountView)arg4).onBoostAddonsLoaded(account, items);
    }


}
