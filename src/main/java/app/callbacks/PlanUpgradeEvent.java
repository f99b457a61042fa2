/*
 * Holds an ApiResult and a PlanUpgradeModel as plain Objects and delivers them through
 * AccountView.onPlanUpgradeLoaded when onKey is called.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import com.alsabex.api.model.account.PlanUpgradeModel;
import plans.PlanSupport.PlanMarker;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class PlanUpgradeEvent implements HandlerMap.KeyCallback, PlanMarker {
    public final Object account;
    public final Object plan;

    public PlanUpgradeEvent(java.lang.Object arg2, java.lang.Object arg3) {
        super();
        this.account = arg2;
        this.plan = arg3;
        return;
    }

    @Override
    public void onKey(java.lang.Object arg2) {
        // Casts happen only here, so a mistyped constructor argument fails at delivery with
        // ClassCastException.
        ApiResult account = ((ApiResult)this.account);
        PlanUpgradeModel plan = ((PlanUpgradeModel)this.plan);
        ((AccountView)arg2).onPlanUpgradeLoaded(account, plan);
    }



}
