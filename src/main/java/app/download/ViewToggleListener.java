/*
 * Adapter with two roles for one target. As a StateListener it only carries a SpeedTester, which
 * ProgressTimer.finish reads. As an expand listener it toggles an AddonsCardV2's containers, so
 * onToggled requires an AddonsCardV2 target.
 */
package app.download;

import android.view.View;
import android.view.ViewGroup;

import addon.AddonsCardV2;

import app.core.Preconditions;

import app.home2.AdapterItem;

import com.alsabex.selfcare.ui.dashboard.BaseCardView;

import dashboard.data.BaseplanDataCard;

public final class ViewToggleListener implements SpeedTester.StateListener, BaseCardView.ExpandListener {
    public final Object target;

    public ViewToggleListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onToggled(AdapterItem adapterItem, boolean z) {
        AddonsCardV2 this$0 = (AddonsCardV2) this.target;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        // listener22 receives the container that will be shown (the small one when expanded) plus
        // whether this card is a baseplan data card.
        this$0.listener22.onToggle(this$0.expanded ? this$0.getSmallContainer() : this$0.getLargeContainer(), (Object) this$0 instanceof BaseplanDataCard);
        ViewGroup viewGroup = this$0.getSmallContainer();
        // Exactly one container ends up visible.
        if (viewGroup != null) {
            viewGroup.setVisibility(this$0.expanded ? View.VISIBLE : View.GONE);
        }
        ViewGroup viewGroup2 = this$0.getLargeContainer();
        if (viewGroup2 != null) {
            viewGroup2.setVisibility(!this$0.expanded ? View.VISIBLE : View.GONE);
        }
    }
}
