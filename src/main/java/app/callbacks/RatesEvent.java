/*
 * Carries an ApiResult and a RatesModel and replays them onto AccountView.onRatesLoaded when onKey
 * is called.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import com.alsabex.selfcare.data.model.RatesModel;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class RatesEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    public final RatesModel rates;

    public RatesEvent(ApiResult apiretrofiterror, RatesModel r2) {
        account = apiretrofiterror;
        rates = r2;
    }

    @Override
    public final void onKey(Object obj) {
        // A non-AccountView listener throws ClassCastException at this cast.
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        RatesModel r2 = rates;
        view.onRatesLoaded(apiretrofiterror, r2);
    }
}
