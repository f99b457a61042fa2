/*
 * Handles a tap on the roaming buy-boost control. If the security lock is on, it shows the account
 * dialog and stops there. Otherwise, and only when buying is enabled, it logs a click-stream event
 * and then opens the deep link carried by the pack button's action through the menu controller.
 */
package animation;

import android.view.View;
import android.widget.TextView;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction;
import com.alsabex.selfcare.ui.dashboard.other.OtherFenroVikViewGraphApi;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;

import app.events2.EventHandler;
import app.instrumentation.ClickStreamTracker;
import map.FragmentNavigator;
import java.util.Collections;
import roaming.BuyRoamingPack;

/**
 * All four values are fixed at construction, so a listener built with buyEnabled false never
 * navigates, even if the pack changes later.
 */
public final class RoamingBuyBoostClickListener implements View.OnClickListener {
    public final TextView textView;
    public final boolean buyEnabled;
    public final OtherFenroVikViewGraphApi graphApi;
    public final BuyRoamingPack buyRoamingPack;

    public RoamingBuyBoostClickListener(TextView textView, boolean buyEnabled, OtherFenroVikViewGraphApi graphApi, BuyRoamingPack buyRoamingPack) {
        this.textView = textView;
        this.buyEnabled = buyEnabled;
        this.graphApi = graphApi;
        this.buyRoamingPack = buyRoamingPack;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.textView;
        boolean buyEnabled = this.buyEnabled;
        OtherFenroVikViewGraphApi otherFenroVikViewGraphApi = this.graphApi;
        BuyRoamingPack buyRoamingPack = this.buyRoamingPack;
        // The lock check runs before buyEnabled, so a locked account always gets the dialog. When
        // there is no lock and buying is disabled, the tap does nothing.
        if (DialogLauncher.isSecurityLockEnabled()) {
            DialogLauncher.showAccountDialog(textView.getContext());
        } else if (buyEnabled) {
            // Tracking is flushed before navigation, so the event is recorded even if opening the
            // link fails.
            ClickStreamTracker.trackResourceAndFlush(R.string.roaming_dashboard_buy_boost, ViewIdentifierType.uuid, UserAction.click, null, Collections.singletonList(R.string.dashboard_uuid), null);
            EventHandler fragmentNavigator = otherFenroVikViewGraphApi.getMenuController();
            CardAction.DeepLinkInfo deepLinkInfo = buyRoamingPack.getButton().getAction().getDeepLinkInfo();
            // A pack whose action has no deep-link info passes a null link; the empty string and
            // null are fixed extra arguments.
            fragmentNavigator.openDeepLink(deepLinkInfo != null ? deepLinkInfo.getLink() : null, "", null);
        }
    }
}
