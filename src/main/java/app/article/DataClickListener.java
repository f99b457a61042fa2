/*
 * Routes clicks that need two objects: a target to act on and a payload holding the clicked item's
 * data. The integer action picks one of seven branches, and each branch casts both references to
 * the types it expects. The branches follow a footer deeplink, go back after hiding the keyboard,
 * open a terms article, emit a profile web URL, forward a card action to an adapter delegate, or
 * report an about-settings click. Each branch stops without error when optional data along its
 * path is missing.
 */
package app.article;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.animation.ViewUtils;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.discover.search.DiscoverSearchFragment;
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction;
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager;
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils;

import app.melvimex.EventDetailsFooterData;

import app.profile.ProfileViewModel;

import app.roaming.SettingAboutItem;

import app.tile.TileDetailsComponent;

import app.ui.billing.FooterNoteItem;
import app.ui.billing.InfiniteCirclesAdapter;

import insurance2.ProfileMenuAdapter;

import profile2.ProfileResponse;

import profilemenu.PurchaseItem;

import quilt.ui.DetailsCardAdapter;
import quilt.ui.ElevatedCardAdapter;

import settings2.SettingsRowAdapter;

/**
 * A pairing of action with target and payload types fails with ClassCastException only when the
 * view is clicked.
 */
public final class DataClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Per-item data, such as a row model, action or fragment, that the chosen branch reads along
     * with the target.
     */
    public final Object payload;

    public final int action;

    public DataClickListener(Object t, Object p, int action) {
        this.action = action;
        this.target = t;
        this.payload = p;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 5 have their own branch; any other value runs the default settings branch.
        switch (action) {
            case 0: {
                EventDetailsFooterData footerData = (EventDetailsFooterData) target;
                NCLEventArticleFragment this_ = (NCLEventArticleFragment) payload;

                EventDetailsFooterData.FooterButton button = footerData.getFooterButton();
                // A missing footer button yields null, which never equals DEEP_LINK, so only
                // deeplink buttons go on; toCardAction is rebuilt on the next line to read the
                // link.
                if ((button != null ? button.toCardAction().getType() : null) == CardAction.Type.DEEP_LINK) {
                    CardAction.DeepLinkInfo deeplink = footerData.getFooterButton().toCardAction().getDeepLinkInfo();
                    if (deeplink != null) {
                        String linkUrl = deeplink.getLink();
                        if (linkUrl != null) {
                            Bundle bundle = new Bundle();
                            // The stack-clearing flag is passed explicitly as false alongside the
                            // link.
                            bundle.putBoolean("clear_all_fragments_from_stack", false);
                            DeeplinkManager.DeeplinkHost deeplinkHandler = this_.deeplinkHandler;
                            // If the fragment has no deeplink handler, the click is dropped
                            // silently.
                            if (deeplinkHandler != null) {
                                DeeplinkUtils.handleDeeplinkWithBundle(this_.requireContext(), deeplinkHandler, linkUrl, bundle);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                View view1 = (View) target;
                DiscoverSearchFragment fragment = (DiscoverSearchFragment) payload;

                // The target view is only used to hide the keyboard before the discover search
                // fragment goes back.
                ViewUtils.hideKeyboard(view1);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 2: {
                InfiniteCirclesAdapter adapter = (InfiniteCirclesAdapter) target;
                Object type = payload;

                // The listener is used without a null check, so an adapter with no listener throws
                // on click.
                InfiniteCirclesAdapter.TermsListener listener = adapter.getListener();
                // fails fast when the type is not the empty selection
                FooterNoteItem emptyType = (FooterNoteItem) type;
                listener.onTermsClick(emptyType.getZendeskArticleId());
                return;
            }
            case 3: {
                ProfileMenuAdapter this_ = (ProfileMenuAdapter) target;
                PurchaseItem data = (PurchaseItem) payload;

                ProfileViewModel viewModel = this_.getViewModel();
                // getPurchase is not null-checked; after it, a missing button, action, data, web
                // view or URL each ends the click silently.
                ProfileResponse.Button cta = data.getPurchase().getButton();
                Action cardAction = cta != null ? cta.getAction() : null;

                if (cardAction != null) {
                    Action.Data dt2 = cardAction.getData();
                    if (dt2 != null) {
                        Action.WebView webView = dt2.getWebView();
                        if (webView != null) {
                            // Only a non-null web view URL is emitted, wrapped in a
                            // ProfileState.Error, on the view model's action subject for observers
                            // to act on.
                            String actionUrl = webView.getUrl();
                            if (actionUrl != null) {
                                // mask 2 leaves the second argument at its default value
                                viewModel.getActionSubject().onNext(new ProfileViewModel.ProfileState.Error(actionUrl, null));
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                ElevatedCardAdapter this_ = (ElevatedCardAdapter) target;
                Action action = (Action) payload;

                // The action from the payload goes to the delegate unchanged; this adapter reads
                // its delegate through a getter.
                this_.getDelegate().sendAction(action);
                return;
            }
            case 5: {
                DetailsCardAdapter adapter = (DetailsCardAdapter) target;
                TileDetailsComponent.DetailValueData detailsButton = (TileDetailsComponent.DetailValueData) payload;

                // Only the detail's icon action is sent, through the adapter's delegate field, and
                // it may be null.
                Action action2 = detailsButton.getIconAction();
                adapter.delegate.sendAction(action2);
                return;
            }
            default: {
                SettingsRowAdapter this_ = (SettingsRowAdapter) target;
                SettingAboutItem aboutSettings = (SettingAboutItem) payload;

                // Only the settings id from the clicked about row is passed to the view model.
                this_.getViewModel().onAboutClick(aboutSettings.getSettingsId());
                return;
            }

        }
    }

}
