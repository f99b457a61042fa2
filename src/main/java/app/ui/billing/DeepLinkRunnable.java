/*
 * Deferred task that opens a reward popup's deep link: when run, it passes the link to the
 * context's handleEvent if that context is a FragmentNavigator, and does nothing otherwise.
 */
package app.ui.billing;

import android.content.Context;

import com.alsabex.api.model.common.Action;

import app.core.Preconditions;
import app.events2.EventHandler;
import map.FragmentNavigator;

public final class DeepLinkRunnable implements Runnable {
    public final Context context;
    public final CirclesInfiniteManageModel.TYPE_REWARDS_2 data;

    public DeepLinkRunnable(Context context, CirclesInfiniteManageModel.TYPE_REWARDS_2 rewardsType2Item) {
        this.context = context;
        this.data = rewardsType2Item;
    }

    @Override
    public final void run() {
        Context context = this.context;
        CirclesInfiniteManageModel.TYPE_REWARDS_2 rewardsType2Item = this.data;
        Preconditions.checkNotNullParameter(context, "$it");
        Preconditions.checkNotNullParameter(rewardsType2Item, "$data");
        if (context instanceof FragmentNavigator) {
            EventHandler eventHandler = (FragmentNavigator) context;
            // getPopupInfo is not null-checked, but each later step is; a null action, data or
            // deep link yields a null link.
            Action action = rewardsType2Item.getPopupInfo().getAction();
            Action.Data actionData;
            Action.DeepLink deepLink;
            String str;
            if (action != null && (actionData = action.getData()) != null && (deepLink = actionData.getDeepLink()) != null) {
                str = deepLink.getLink();
            } else {
                str = null;
            }
            // A null link is still passed on, leaving handleEvent to decide what a missing link
            // means.
            eventHandler.handleEvent(str, null, null);
        }
    }
}
