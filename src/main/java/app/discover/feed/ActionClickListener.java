/*
 * Serves as one click listener for seven unrelated screens, picking the handler from an integer
 * code fixed at construction. The receiver and argument are untyped and cast inside each case, so
 * a caller must pair them with the matching code or the click throws ClassCastException. Codes 0
 * to 5 are handled explicitly, and any other value falls through to the reward-tile handler. Each
 * case checks its two objects for null, then forwards the click to a callback, view model, tracker
 * or action controller. No case uses the clicked view.
 */
package app.discover.feed;

import android.content.Context;
import android.view.View;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.noncircles.ui.velrivel.widget.HeroWidget;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileRewardTracker;

import addon.AddonsCardV2;
import app.analytics2.IActionTypeController;
import app.addons.PlusOptionItem;
import app.bills2.BillTimelineItem;
import app.callbacks4.BillsAdapter;
import app.content.mapping.SupportViewModel;
import app.core.Preconditions;
import app.callbacks7.DashboardViewModel;
import app.events.EventCardCallback;
import app.faq.ticket.CategoryListAdapter;
import app.quilt2.FooterView;
import util.ImageLoader;
import app.quilt.adapters.RewardTileDelegate;
import app.shop2.AddonTracker;
import app.tile2.TileActionIconRightComponent;
import app.tile2.TileComponent;
import help.center.SessionHolder;
import help.faq.Category;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values other than 0 to 5 all reach the default branch.
     */
    public final int type;
    /**
     * Cast per case. For codes 3 and default this holds the clicked item and argument holds the
     * owning card or delegate, the reverse of the other cases.
     */
    public final Object receiver;
    public final Object argument;

    /**
     * The argument order is receiver, then argument, then type code, which differs from the field
     * declaration order.
     */
    public ActionClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.type) {
            // A feed item opens its event from its own deeplink and title, with the remaining two
            // strings left empty.
            case 0:
                EventCardCallback eventCardCallback = (EventCardCallback) this.receiver;
                FeedItemModel feedItemModel = (FeedItemModel) this.argument;
                Preconditions.checkNotNullParameter(eventCardCallback, "$callback");
                eventCardCallback.openEvent(feedItemModel.getDeeplink(), feedItemModel.getTitle(), "", "");
                return;
            case 1:
                HeroWidget heroWidget = (HeroWidget) this.receiver;
                String str2 = (String) this.argument;
                Preconditions.checkNotNullParameter(heroWidget, "this$0");
                Preconditions.checkNotNullParameter(str2, "$videoUrl");
                ImageLoader.openVideo(heroWidget.getContext(), str2);
                return;
            // Setting the bill id on the adapter's view model is the whole effect; anything
            // observing that value reacts to the selection.
            case 2:
                BillsAdapter billsAdapter = (BillsAdapter) this.receiver;
                BillTimelineItem billTimelineItem = (BillTimelineItem) this.argument;
                Preconditions.checkNotNullParameter(billsAdapter, "this$0");
                Preconditions.checkNotNullParameter(billTimelineItem, "$data");
                billsAdapter.viewModel.getBillId().setValue(billTimelineItem.id);
                return;
            case 3:
                PlusOptionItem plusOptionItem = (PlusOptionItem) this.receiver;
                AddonsCardV2 addonsCardV2 = (AddonsCardV2) this.argument;
                Preconditions.checkNotNullParameter(plusOptionItem, "$item");
                Preconditions.checkNotNullParameter(addonsCardV2, "this$0");
                // The tracked verb depends on the item's state before the click: an enabled add-on
                // is recorded as an unsubscribe, a disabled one as a subscribe.
                if (plusOptionItem.getEnabled()) {
                    addonsCardV2.getShopInstrumentation().getAddons().trackUnsubscribe(plusOptionItem.getId(), ViewIdentifierType.addon.toString(), plusOptionItem.getTitle());
                } else {
                    addonsCardV2.getShopInstrumentation().getAddons().trackSubscribe(plusOptionItem.getId(), ViewIdentifierType.addon.toString(), plusOptionItem.getTitle());
                }
                AddonTracker addonTracker = addonsCardV2.getShopInstrumentation().getAddons();
                String id = plusOptionItem.getId();
                Action acessoryAction = plusOptionItem.getAcessoryAction();
                Action.Data data;
                Action.DeepLink deepLink;
                // Walks action, data and deeplink, any of which may be null; a missing link is
                // tracked as an empty string rather than null.
                if (acessoryAction != null && (data = acessoryAction.getData()) != null && (deepLink = data.getDeepLink()) != null) {
                    str = deepLink.getLink();
                } else {
                    str = null;
                }
                addonTracker.trackActivate(id, str != null ? str : "");
                // When the security lock is on, only the account dialog is shown and neither the
                // action nor the refresh below runs, but the tracking calls above have already
                // fired.
                if (DialogLauncher.isSecurityLockEnabled()) {
                    DialogLauncher.showAccountDialog(addonsCardV2.context);
                    return;
                }
                Action acessoryAction2 = plusOptionItem.getAcessoryAction();
                if (acessoryAction2 != null) {
                    Context context = addonsCardV2.context;
                    IActionTypeController actionTypeController = null;
                    // The action is delivered only if the card's context implements
                    // IActionTypeController; otherwise the click does nothing more and, because an
                    // action exists, the refresh event is also skipped.
                    if (context instanceof IActionTypeController) {
                        actionTypeController = (IActionTypeController) context;
                    }
                    if (actionTypeController != null) {
                        actionTypeController.onAction(acessoryAction2, null);
                        return;
                    }
                    return;
                }
                // Items without an accessory action instead push themselves to the dashboard
                // refresh stream; a null view model throws NullPointerException here.
                DashboardViewModel dashboardViewModel = addonsCardV2.getApiViewModel();
                Objects.requireNonNull(dashboardViewModel);
                dashboardViewModel.getRefreshEvents().onNext(plusOptionItem);
                return;
            case 4:
                CategoryListAdapter categoryListAdapter = (CategoryListAdapter) this.receiver;
                Category category = (Category) this.argument;
                Preconditions.checkNotNullParameter(categoryListAdapter, "this$0");
                Preconditions.checkNotNullParameter(category, "$item");
                SupportViewModel supportViewModel = categoryListAdapter.getViewModel();
                long id2 = category.getId();
                String name = category.getName();
                Objects.requireNonNull(supportViewModel);
                Preconditions.checkNotNullParameter(name, "catName");
                // The category is emitted before its name is stored in SessionHolder.locale, so
                // subscribers reacting synchronously still see the previous value.
                supportViewModel.getActionSubject().onNext(category);
                SessionHolder.locale = name;
                supportViewModel.getInstrumentation().trackCategoryClick(id2, name, true);
                return;
            case 5:
                IActionTypeController actionTypeController2 = (IActionTypeController) this.receiver;
                TileComponent tileComponent = (TileComponent) this.argument;
                Preconditions.checkNotNullParameter(actionTypeController2, "$actionTypeController");
                Preconditions.checkNotNullParameter(tileComponent, "$component");
                // The component must be a TileActionIconRightComponent at runtime; any other
                // TileComponent throws ClassCastException.
                actionTypeController2.onAction(((TileActionIconRightComponent) tileComponent).getAction(), null);
                return;
            default:
                TileRewardTracker tileRewardTracker = (TileRewardTracker) this.receiver;
                RewardTileDelegate rewardTileDelegate = (RewardTileDelegate) this.argument;
                Preconditions.checkNotNullParameter(tileRewardTracker, "$item");
                Preconditions.checkNotNullParameter(rewardTileDelegate, "this$0");
                Action action = tileRewardTracker.getAction();
                // A reward tile without an action ignores the click.
                if (action != null) {
                    rewardTileDelegate.getCallback().sendAction(action);
                    return;
                }
                return;
        }
    }
}
