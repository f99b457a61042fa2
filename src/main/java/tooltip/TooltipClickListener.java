package tooltip;

import android.view.View;

import app.dashboard.renewal.PlanRenewalCard;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.planrenewal.PlanRenewal;

/**
 * Click on a card's info icon; type picks the card. Type 2: the plan renewal card, whose tooltip
 * carries only an action, which goes to the card's action handler (null when the tooltip or the
 * summary is missing).
 */
public final class TooltipClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public TooltipClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 2) {
            PlanRenewalCard card = (PlanRenewalCard) target;
            PlanRenewal planRenewal = card.getData().getPlanRenewal();
            PlanRenewal.Summary summary = planRenewal != null ? planRenewal.getSummary() : null;
            BaseCardModel.ToolTip toolTip = summary != null ? summary.getToolTip() : null;
            card.getCallbacks().onAction(toolTip != null ? toolTip.getAction() : null, null);
        }
    }
}
