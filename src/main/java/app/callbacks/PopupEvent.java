/*
 * Carries an ApiResult and a PopupModel and forwards them to AccountView.onPopupLoaded on the view
 * that onKey receives.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import com.alsabex.api.model.account.PopupModel;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class PopupEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    /**
     * In ListenerDispatcher this event serves onPopupLoaded only; onSecondaryPopupLoaded uses a
     * different event class.
     */
    public final PopupModel popup;

    public PopupEvent(ApiResult apiretrofiterror, PopupModel popupmodel) {
        account = apiretrofiterror;
        popup = popupmodel;
    }

    @Override
    public final void onKey(Object obj) {
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        PopupModel popupmodel = popup;
        view.onPopupLoaded(apiretrofiterror, popupmodel);
    }
}
