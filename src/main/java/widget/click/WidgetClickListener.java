/*
 * One click listener is shared by eight handlers and picks one by type, casting its two bound
 * objects to match. Type 0 opens a header widget's first action, 1 submits unsubscribe feedback
 * from a deactivate screen, 2 opens a TelleLin card's deep link, and 3 forwards a quilt secondary
 * button's action. Type 4 passes an NPS footer button to the dialog's view model, 5 sends a badge
 * button's action through a navigator, and 6 forwards a tile's action. Any other value updates a
 * marketing setting. Most handlers return quietly when optional data is missing.
 */
package widget.click;

import android.view.View;
import android.widget.TextView;

import collections.CollectionUtils;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.TelleLinCard;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest;
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType;
import com.alsabex.selfcare.noncircles.ui.velrivel.widget.BaseWidget;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteDeactivateFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsEndDialog;
import com.alsabex.selfcare.v2.quiltV2.adapter.cadapters.TileNavRightElevatedCardComponentAdapter;

import app.analytics2.IActionTypeController;
import app.dashboard.tellelin.TelleLinDashboardCard;
import app.tile.BadgeCard;
import app.tile.TileDataActionComponent;
import app.core.Preconditions;
import app.events2.EventHandler;
import app.roaming.SettingMarketingItem;
import nps.NpsCard;
import app.velrivel.QuiltAdapter;
import settings2.SettingsRowAdapter;
import app.tile2.TileSecondaryButtonComponent;
import app.instrumentation.ClickStreamTracker;
import app.util.AppUtils;
import app.widget2.HeaderWidgetData;
import app.widget2.WidgetAction;

import kotlin.Pair;

public final class WidgetClickListener implements View.OnClickListener {
    // Selects which of the bound click handlers runs.
    public final int type;
    /**
     * Per type: 0 HeaderWidgetData, 1 CirclesInfiniteDeactivateFragment, 2 DashboardResponse, 3
     * QuiltAdapter, 4 NpsEndDialog, 5 TileNavRightElevatedCardComponentAdapter, 6
     * IActionTypeController, and any other value SettingsRowAdapter.
     */
    public final Object first;
    /**
     * Per type: 0 BaseWidget, 1 the content View, 2 TelleLinDashboardCard, 3
     * TileSecondaryButtonComponent, 4 NpsCard, 5 a BadgeCard.Button that may be null, 6
     * TileDataActionComponent, and any other value SettingMarketingItem.
     */
    public final Object second;

    /**
     * Arguments come in field order, with the selector last.
     */
    public WidgetClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        QuiltAdapter quiltAdapter;
        TileSecondaryButtonComponent tileSecondaryButtonComponent;
        if (type == 3) {
            quiltAdapter = (QuiltAdapter) this.first;
            tileSecondaryButtonComponent = (TileSecondaryButtonComponent) this.second;
            Preconditions.checkNotNullParameter(quiltAdapter, "this$0");
            Preconditions.checkNotNullParameter(tileSecondaryButtonComponent, "$item");
            IActionTypeController actionHandler2 = quiltAdapter.clickListener;
            // A null clickListener makes the click do nothing. The action is sent with a null
            // bundle.
            if (actionHandler2 != null) {
                actionHandler2.onAction(tileSecondaryButtonComponent.getAction(), null);
            }
        } else if (type != 4) {
            if (type != 6) {
                DashboardResponse dashboardResponse;
                CirclesInfiniteDeactivateFragment circlesInfiniteDeactivateFragment;
                View contentView;
                if (type != 5) {
                    HeaderWidgetData headerWidgetData;
                    BaseWidget baseWidget;
                    if (type != 0) {
                        if (type == 1) {
                            circlesInfiniteDeactivateFragment = (CirclesInfiniteDeactivateFragment) this.first;
                            contentView = (View) this.second;
                            int defaultCode = CirclesInfiniteDeactivateFragment.DEFAULT_CODE;
                            Preconditions.checkNotNullParameter(circlesInfiniteDeactivateFragment, "this$0");
                            Preconditions.checkNotNullParameter(contentView, "$view");
                            // The click is tracked before comboId is checked, so it is recorded
                            // even when the missing id then throws.
                            ClickStreamTracker.INSTANCE.trackResource(R.string.xp_downgrade_base_plan_click, ViewIdentifierType.unlimitedXP, UserAction.click, null, null, null, null);
                            CirclesInfiniteViewModel viewModel = circlesInfiniteDeactivateFragment.getViewModel();
                            // The feedback text comes from the tv_circles_infinite_deactivate
                            // TextView inside the view bound as second.
                            String text = ((TextView) contentView.findViewById(R.id.tv_circles_infinite_deactivate)).getText().toString();
                            String comboId = circlesInfiniteDeactivateFragment.comboId;
                            if (comboId != null) {
                                // The feedback is tagged with the unsubscribe add-on action value.
                                viewModel.submitFeedback(text, comboId, PurchaseAddonApiRequest.AddonAction.UNSUBSCRIBE.getValue());
                                return;
                            } else {
                                Preconditions.throwUninitialized("comboId");
                                throw null;
                            }
                        } else if (type == 2) {
                            dashboardResponse = (DashboardResponse) this.first;
                            TelleLinDashboardCard expandableCard = (TelleLinDashboardCard) this.second;
                            Preconditions.checkNotNullParameter(dashboardResponse, "$dashboardResponse");
                            Preconditions.checkNotNullParameter(expandableCard, "this$0");
                            // The walk goes card, summary, header, action, data, deep link, link.
                            // A null at any step returns without tracking or opening anything.
                            TelleLinCard telleLinCard = dashboardResponse.getTelleLinCard();
                            if (telleLinCard != null) {
                                TelleLinCard.Summary summary = telleLinCard.getSummary();
                                TelleLinCard.Header header = summary != null ? summary.getHeader() : null;
                                if (header != null) {
                                    Action headerAction = header.getAction();
                                    if (headerAction != null) {
                                        Action.Data actionData = headerAction.getData();
                                        if (actionData != null) {
                                            Action.DeepLink deepLink = actionData.getDeepLink();
                                            if (deepLink != null) {
                                                String link = deepLink.getLink();
                                                if (link != null) {
                                                    ClickStreamTracker.INSTANCE.trackResource(R.string.dream_plan_card_clicked, ViewIdentifierType.telleLin, UserAction.click, null, null, null, null);
                                                    // Only a non-null link is tracked and then opened,
                                                    // with both extra arguments null.
                                                    expandableCard.getDeepLinkCallback().openDeepLink(link, null, null);
                                                    return;
                                                }
                                                return;
                                            }
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        } else {
                            // Fallback for any type outside 0 to 6.
                            SettingsRowAdapter settingsRowAdapter = (SettingsRowAdapter) this.first;
                            SettingMarketingItem settingMarketingItem = (SettingMarketingItem) this.second;
                            Preconditions.checkNotNullParameter(settingsRowAdapter, "this$0");
                            Preconditions.checkNotNullParameter(settingMarketingItem, "$marketingSettings");
                            // Sends only the item's settings id to the view model.
                            settingsRowAdapter.getViewModel().updateMarketingSetting(settingMarketingItem.getSettingsId());
                            return;
                        }
                    }
                    headerWidgetData = (HeaderWidgetData) this.first;
                    baseWidget = (BaseWidget) this.second;
                    Preconditions.checkNotNullParameter(baseWidget, "this$0");
                    // Only the first component is considered. An empty component list yields null,
                    // and the click then does nothing, as it also does when that component has no
                    // action.
                    HeaderWidgetData.HeaderComponent headerComponent = CollectionUtils.getOrNull(headerWidgetData.getComponents(), 0);
                    if (headerComponent != null) {
                        WidgetAction widgetAction = headerComponent.getAction();
                        if (widgetAction != null) {
                            String title = headerWidgetData.getTitle();
                            // The widget action is wrapped in a DO_WIDGET_ACTION Action whose map
                            // has the single key "widget_action", and that Action goes to the
                            // host's showDetail.
                            baseWidget.getWidgetHost().showDetail(new action.model.Action(ActionType.DO_WIDGET_ACTION, kotlin.collections.MapsKt.mapOf(new Pair<>("widget_action", widgetAction))));
                            // Tab selection is tracked after the detail is shown, using the host's
                            // span count and the header title.
                            baseWidget.getDiscoverInstrumentation().trackTabSelected(baseWidget.getWidgetHost().getSpanCount(), title);
                            return;
                        }
                        return;
                    }
                    return;
                }
                TileNavRightElevatedCardComponentAdapter tileNavRightElevatedCardComponentAdapter = (TileNavRightElevatedCardComponentAdapter) this.first;
                BadgeCard.Button buttonData = (BadgeCard.Button) this.second;
                Preconditions.checkNotNullParameter(tileNavRightElevatedCardComponentAdapter, "this$0");
                // A null button still sends a null action to the navigator rather than skipping
                // the call.
                tileNavRightElevatedCardComponentAdapter.navigator.sendAction(buttonData != null ? buttonData.getAction() : null);
                return;
            }
            IActionTypeController actionHandler = (IActionTypeController) this.first;
            TileDataActionComponent tileDataActionComponent = (TileDataActionComponent) this.second;
            // A null handler makes the click do nothing. The component is not null-checked.
            if (actionHandler != null) {
                actionHandler.onAction(tileDataActionComponent.getAction(), null);
            }
        } else {
            NpsEndDialog npsEndDialog = (NpsEndDialog) this.first;
            NpsCard npsCard = (NpsCard) this.second;
            int dialogCode = NpsEndDialog.DEFAULT_CODE;
            Preconditions.checkNotNullParameter(npsEndDialog, "this$0");
            // The NPS card and its footer are not null-checked. The footer's action button goes to
            // the dialog's view model.
            npsEndDialog.getViewModel().onEndPopUpAction(npsCard.getFooter().getActionButton());
        }
    }
}
