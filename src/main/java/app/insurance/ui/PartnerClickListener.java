/*
 * Handles a click in one of two ways chosen by kind, casting the three Object fields to the types
 * the constructor comment lists. Kind 0 logs a click event, then hands the insurance partner and
 * its row position to the item callback. Any other kind reads the boost add-on from the TextView's
 * tag, reports its id to the shop tracker's add-on tracking, then runs the Runnable.
 */
package app.insurance.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Preconditions;
import app.instrumentation.ClickStreamTracker;
import app.measurement.AppUtils;
import app.shop2.ShopTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;

import insurance3.InsurancePartner;

/**
 * Click listener for an insurance partner row (kind 0) or a boost add-on (any other kind).
 */
public final class PartnerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object callback;

    /**
     * For kind 0, target is the item callback, arg the InsurancePartner and callback the
     * DeviceHolder. Otherwise target is a TextView, arg a ShopTracker and callback a Runnable.
     */
    public PartnerClickListener(Object target, Object arg, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function2<InsurancePartner, Integer, Unit> partnerCallback = (Function2<InsurancePartner, Integer, Unit>) this.target;
                InsurancePartner insurancePartner = (InsurancePartner) this.arg;
                RecyclerView.ViewHolder deviceHolder = (DeviceAdapter.DeviceHolder) this.callback;
                Preconditions.checkNotNullParameter(partnerCallback, "$callback");
                Preconditions.checkNotNullParameter(insurancePartner, "$insurancePartner");
                Preconditions.checkNotNullParameter(deviceHolder, "this$0");
                // Logged before the callback, so the click is recorded even if the callback
                // throws.
                ClickStreamTracker.track("ea8d429b-1a47-4677-a779-87d4ebd17f9a", ViewIdentifierType.uuid, (Integer) null, UserAction.click, AppUtils.toArrayList(new String[]{"b96b7b11-e340-432f-a009-3b7c2431746a"}));
                // The position is read at click time, so a row that moved since binding reports
                // its current index; an unbound holder gives RecyclerView.NO_POSITION, which is
                // -1.
                partnerCallback.invoke(insurancePartner, deviceHolder.getAdapterPosition());
                return;
            default:
                TextView textView = (TextView) this.target;
                ShopTracker shopTracker = (ShopTracker) this.arg;
                Runnable runnable = (Runnable) this.callback;
                // The tag must hold a BoostAddonModel; a null tag throws NullPointerException
                // here, before tracking or the Runnable.
                String addonId = ((BoostAddonModel) textView.getTag()).getId();
                shopTracker.getAddons().trackBoost(addonId, ViewIdentifierType.boost.name());
                runnable.run();
                return;
        }
    }
}
