package app.article;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.animation.ViewUtils;

import cards.CardItem;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.discover.search.DiscoverSearchFragment;
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction;
import com.alsabex.selfcare.v2.quiltV2.adapter.cadapters.DetailsCardAdapter;

import content.CardContent;

import deeplink.DeeplinkHandler;

import footer.FooterData;

import home.HomeCardBinder;

import homestate.HomeViewModel;

import quilt.ActionCardAdapter;

import quiltmodel.DetailsCard;

import selection.EmptySelectionType;
import selection.SelectionAdapter;
import selection.SelectionType;

import settings.SettingsAdapter;

import settingsdata.AboutSettings;

/**
 * Two-object variant: target and payload carry branch-specific types that action decides; action
 * values above 5 reach the settings branch.
 */
public final class DataClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;

    public final int action;

    public DataClickListener(Object t, Object p, int action) {
        this.action = action;
        this.target = t;
        this.payload = p;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                FooterData footerData = (FooterData) target;
                NCLEventArticleFragment this_ = (NCLEventArticleFragment) payload;

                FooterData.FooterButton button = footerData.button;
                // Only deep-link footer buttons react; any other action type, or no button, leaves
                // the click unhandled.
                if ((button != null ? button.getAction().type : null) == CardAction.Type.DEEP_LINK) {
                    CardAction.Deeplink deeplink = footerData.button.getAction().deeplink;
                    if (deeplink != null) {
                        String linkUrl = deeplink.url;
                        if (linkUrl != null) {
                            Bundle bundle = new Bundle();
                            // The flag keeps the current fragment stack when the deeplink opens,
                            // so back returns to this article.
                            bundle.putBoolean("clear_all_fragments_from_stack", false);
                            DeeplinkHandler deeplinkHandler = this_.deeplinkHandler;
                            if (deeplinkHandler != null) {
                                deeplinkHandler.handleDeeplink(linkUrl, null, bundle);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                View view1 = (View) target;
                DiscoverSearchFragment fragment = (DiscoverSearchFragment) payload;

                ViewUtils.hideKeyboard(view1);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 2: {
                SelectionAdapter adapter = (SelectionAdapter) target;
                SelectionType type = (SelectionType) payload;

                SelectionAdapter.Listener listener = adapter.listener;
                // fails fast when the type is not the empty selection
                EmptySelectionType emptyType = (EmptySelectionType) type;
                // An empty selection is reported to the listener as null.
                listener.onSelected(null);
                return;
            }
            case 3: {
                HomeCardBinder this_ = (HomeCardBinder) target;
                CardItem data = (CardItem) payload;

                HomeViewModel viewModel = this_.viewModel;
                CardContent.Cta cta = data.card.getCta();
                Action cardAction = cta != null ? cta.getAction() : null;

                // Only a CTA with a web view URL emits an event; cards with any other action do
                // nothing here.
                if (cardAction != null) {
                    Action.Data dt2 = cardAction.getData();
                    if (dt2 != null) {
                        Action.WebView webView = dt2.getWebView();
                        if (webView != null) {
                            String actionUrl = webView.getUrl();
                            if (actionUrl != null) {
                                // mask 2 leaves the second argument at its default value
                                viewModel.events.onNext(new HomeViewModel.Event.OpenUrl(actionUrl, null, 2));
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                ActionCardAdapter this_ = (ActionCardAdapter) target;
                Action action = (Action) payload;

                this_.actionListener.onAction(action);
                return;
            }
            case 5: {
                DetailsCardAdapter adapter = (DetailsCardAdapter) target;
                DetailsCard.Body.DetailsButton detailsButton = (DetailsCard.Body.DetailsButton) payload;

                Action action2 = detailsButton.getAction();
                // The button's action is forwarded as is, including null, leaving handling to the
                // listener.
                adapter.actionListener.onAction(action2);
                return;
            }
            default: {
                SettingsAdapter this_ = (SettingsAdapter) target;
                AboutSettings aboutSettings = (AboutSettings) payload;

                this_.listener.onAboutClick(aboutSettings.content);
                return;
            }

        }
    }

}
