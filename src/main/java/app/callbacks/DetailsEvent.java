/*
 * Carries an ApiResult and an ActionResult and passes both to AccountView.onActionResult when
 * onKey is called with the view.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import referralcode.ActionResult;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class DetailsEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    public final ActionResult details;

    public DetailsEvent(ApiResult apiretrofiterror, ActionResult actionresult) {
        account = apiretrofiterror;
        details = actionresult;
    }

    @Override
    public final void onKey(Object obj) {
        // A listener that is not an AccountView throws ClassCastException at this cast.
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        ActionResult actionresult = details;
        view.onActionResult(apiretrofiterror, actionresult);
    }
}
