/*
 * Handles one emitted item in one of three ways, chosen by the case index. Case 0 takes an
 * event-article result and fills a fragment's views in a fixed order: toolbar, likes,
 * descriptions, giveaway card, date and time card, purchase, location, similar events, footer,
 * promoters, duration and admission. It then reports the screen and purchase to instrumentation.
 * Each view is read from a fragment field, and a null field ends the call, so the fragment must
 * bind its views before this runs. Case 1 shares an image URI through a captured Intent, and any
 * other case replaces a list adapter's items.
 */
package app.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.UsageFormatter;
import app.core.Preconditions;
import app.melvimex.EventDetailsFooterData;
import app.melvimex.GiveawayDetail;
import app.discover.feed.DataScreenAdapters;
import app.discover.feed.ToolbarImageCarousel;
import app.glide.ImageRequestBuilder;
import app.glide.ImageRequestManager;
import app.measurement.AppUtils;
import app.network.mapper.FeedRepository;
import app.newsfeed.ArticleDetails;
import app.newsfeed.EventLocation;
import app.newsfeed.EventPurchase;
import app.newsfeed.NewsFeedConfig;
import app.newsfeed.NewsFeedModel;

import list.adapter.BaseItemAdapter;
import transform.HelpItemTransformer;

import kotlin.Unit;

import com.alsabex.api.model.account.DataScreenModel;
import com.alsabex.api.model.account.DataScreenPageModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.newsfeed.NewsFeedArticleMetadataModel;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.data.map.NCLEventArticleLikeListener;
import com.alsabex.selfcare.data.model.DataScreenDashBoardModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.container.NCLFeedContainer;
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import model.DateTimeRangeModel;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import com.bumptech.glide.Glide;

import logging.Logger2;

import map.FragmentNavigator;
import map.MapView;

import promoters.PromotersAdapter;

import io.reactivex.Observable;

import social.FriendsBinder;

import kotlin.text.StringsKt;

import app.util.ActivityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * One Consumer that runs one of three unrelated callbacks, chosen by the case index passed to the
 * constructor; the two captured objects are cast to a different type in each case.
 */
public final class ArticleConsumer implements Consumer {

    /**
     * Chooses the branch in accept. 0 binds the article, 1 shares the image, and any other value
     * runs the adapter update. It is fixed when the object is built.
     */
    public final int value;
    /**
     * First captured object. It is the fragment in case 0, the Intent in case 1 and the
     * BaseItemAdapter otherwise. The casts in accept are unchecked, so a wrong type fails with
     * ClassCastException only when an item arrives.
     */
    public final Object is;
    /**
     * Second captured object. It is the article id string in case 0, the Activity that starts the
     * share in case 1, and the replacement list otherwise.
     */
    public final Object x;

    /**
     * Stores the arguments without checks. A mismatch between the index and the object types shows
     * up only when accept runs.
     */
    public ArticleConsumer(Object first, Object second, int caseIndex) {
        this.value = caseIndex;
        this.is = first;
        this.x = second;
    }

    /**
     * Called by RxJava for each emission. The item must be an EventArticleRequestData in case 0, a
     * Uri in case 1 and a List otherwise, or its cast throws.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object item) {
        // Only 0 and 1 have their own branch. Every other index, negative ones included, reaches
        // default.
        switch (this.value) {
            case 0:
                NCLEventArticleFragment fragment = (NCLEventArticleFragment) this.is;
                String articleId = (String) this.x;
                FeedRepository.EventArticleRequestData requestData = (FeedRepository.EventArticleRequestData) item;
                int instanceCounter = NCLEventArticleFragment.instanceCounter;
                // The null checks run after the casts and before any view changes, so a null
                // fragment or id fails before anything is shown.
                Preconditions.checkNotNullParameter(fragment, "this$0");
                Preconditions.checkNotNullParameter(articleId, "$it");
                // The code is read up front but used only by the branch taken when the model is
                // null.
                int code = requestData.getCode();
                NewsFeedModel newsFeedModel = requestData.getModel();
                DataScreenPageModel dataScreenPageModel = requestData.getSimilarPageModel();
                GiveawayDetail giveawayDetail = requestData.getGiveawayDetail();
                EventDetailsFooterData footerData = requestData.getFooterData();
                NewsFeedConfig newsFeedConfig = requestData.getSistic();
                // Every view update below depends on a non-null model. The other request parts
                // (similar page, giveaway, footer, config) may each be null independently and are
                // checked where they are used.
                if (newsFeedModel != null) {
                    // The giveaway and model are stored on the fragment before any listener is
                    // created, so both are set by the time a listener can run.
                    fragment.giveawayDetail = giveawayDetail;
                    fragment.newsFeedModel = newsFeedModel;
                    // The carousel is optional. When it, its adapter or the image list is null,
                    // the pages stay as they were and no exception is raised. Otherwise the items
                    // are cleared, refilled and fully rebound.
                    ToolbarImageCarousel imageCarousel = fragment.imageCarousel;
                    if (imageCarousel != null) {
                        List<String> images = newsFeedModel.images;
                        ToolbarImageCarousel.ToolbarImageAdapter imageAdapter = imageCarousel.adapter;
                        if (imageAdapter != null && images != null) {
                            imageAdapter.getItems().clear();
                            imageAdapter.getItems().addAll(images);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    // Unlike the carousel, a missing collapsing layout is treated as an unbound
                    // view, and the call ends here. The throw null after the helper raises
                    // NullPointerException if the helper returns, and every later view check has
                    // the same shape.
                    CollapsingToolbarLayout collapsingToolbarLayout = fragment.collapsingToolbarLayout;
                    if (collapsingToolbarLayout == null) {
                        Preconditions.throwUninitialized("collapsingToolbarLayout");
                        throw null;
                    }
                    String toolbarTitle = newsFeedModel.articleTitle;
                    // The title passes through HTML conversion. A null title sets a null title on
                    // the toolbar layout.
                    collapsingToolbarLayout.setTitle(toolbarTitle != null ? AppUtils.fromHtmlText(toolbarTitle) : null);
                    // Menu callbacks are requested before the toolbar is installed as the action
                    // bar.
                    fragment.setHasOptionsMenu(true);
                    FragmentActivity activity = fragment.getActivity();
                    // Only an AppCompatActivity host gets the toolbar as its action bar with the
                    // up arrow. Other hosts skip that step but still get the navigation click
                    // listener below.
                    AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
                    if (appCompatActivity != null) {
                        Toolbar toolbar = fragment.toolbar;
                        if (toolbar == null) {
                            Preconditions.throwUninitialized("_toolbar");
                            throw null;
                        }
                        appCompatActivity.setSupportActionBar(toolbar);
                        ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                        }
                    }
                    Toolbar navigationToolbar = fragment.toolbar;
                    if (navigationToolbar == null) {
                        Preconditions.throwUninitialized("_toolbar");
                        throw null;
                    }
                    // Clicks on the navigation icon go to ActionClickListener with case 0.
                    navigationToolbar.setNavigationOnClickListener(new ActionClickListener(fragment, 0));
                    String title = newsFeedModel.articleTitle;
                    NewsFeedArticleMetadataModel meta = newsFeedModel.metadata;
                    // The like count falls back to 0 when the model has no metadata. It is kept on
                    // the fragment and then passed to updateLikes with the container and count
                    // views.
                    fragment.likes = meta != null ? meta.likes : 0;
                    DataScreenAdapters dataScreenAdapters = DataScreenAdapters.INSTANCE;
                    View likeContainer = fragment.likesContainer;
                    if (likeContainer == null) {
                        Preconditions.throwUninitialized("likeContainer");
                        throw null;
                    }
                    TextView likeCount = fragment.likesCount;
                    if (likeCount == null) {
                        Preconditions.throwUninitialized("likeCount");
                        throw null;
                    }
                    dataScreenAdapters.updateLikes(fragment.likes, likeContainer, likeCount);
                    Context context = fragment.getContext();
                    TextView likeFriends = fragment.likesFriends;
                    if (likeFriends == null) {
                        Preconditions.throwUninitialized("likeFriends");
                        throw null;
                    }
                    // When metadata is absent, FriendsBinder is given null for the friend likes.
                    FriendsBinder.bind(context, likeFriends, meta != null ? meta.friendLikes : null);
                    DateTimeRangeModel eventDate = newsFeedModel.eventDate;
                    ArticleDetails articleDetails = newsFeedModel.details;
                    CheckBox likeActionButton = fragment.likeActionButton;
                    if (likeActionButton == null) {
                        Preconditions.throwUninitialized("likeActionButton");
                        throw null;
                    }
                    // The checked state is set before the new listener is attached on the next
                    // lines, so setting it cannot call that listener.
                    likeActionButton.setChecked(meta.isLiked());
                    CheckBox likeCheckBox = fragment.likeActionButton;
                    if (likeCheckBox == null) {
                        Preconditions.throwUninitialized("likeActionButton");
                        throw null;
                    }
                    // The like listener captures the title, event date and giveaway at this point,
                    // not the values read later.
                    likeCheckBox.setOnCheckedChangeListener(new NCLEventArticleLikeListener(fragment, title, eventDate, giveawayDetail));
                    ImageView rewardIndicator = fragment.rewardAvailableImage;
                    if (rewardIndicator == null) {
                        Preconditions.throwUninitialized("rewardAvailableIndicator");
                        throw null;
                    }
                    // The reward icon is visible only when check-in is allowed and has not
                    // happened yet. For example, canCheckIn true with hasCheckedIn true gives
                    // GONE.
                    rewardIndicator.setVisibility(fragment.canCheckIn && !fragment.hasCheckedIn ? View.VISIBLE : View.GONE);
                    View inviteButton = fragment.inviteActionButton;
                    if (inviteButton == null) {
                        Preconditions.throwUninitialized("inviteActionButton");
                        throw null;
                    }
                    // The invite listener captures the title, the date range and the model's
                    // location.
                    inviteButton.setOnClickListener(new ShareClickListener(fragment, title, eventDate, newsFeedModel.location));
                    TextView descriptionView = fragment.descriptionText;
                    if (descriptionView == null) {
                        Preconditions.throwUninitialized("description");
                        throw null;
                    }
                    // When the model has no details, the description view is given null text.
                    String description = articleDetails != null ? articleDetails.description : null;
                    descriptionView.setText(description != null ? AppUtils.fromHtmlText(description) : null);
                    TextView detailsView = fragment.detailsText;
                    if (detailsView == null) {
                        Preconditions.throwUninitialized("descriptionDetails");
                        throw null;
                    }
                    String details = articleDetails != null ? articleDetails.descriptionDetails : null;
                    detailsView.setText(details != null ? AppUtils.fromHtmlText(details) : null);
                    TextView detailsVisibilityView = fragment.detailsText;
                    if (detailsVisibilityView == null) {
                        Preconditions.throwUninitialized("descriptionDetails");
                        throw null;
                    }
                    // The details text and the see-all link are both visible only when
                    // descriptionDetails is non-empty. Null or "" hides both.
                    detailsVisibilityView.setVisibility(TextUtils.isEmpty(articleDetails.descriptionDetails) ? View.GONE : View.VISIBLE);
                    TextView fullLinkView = fragment.seeAllButton;
                    if (fullLinkView == null) {
                        Preconditions.throwUninitialized("descriptionFullLink");
                        throw null;
                    }
                    fullLinkView.setVisibility(TextUtils.isEmpty(articleDetails.descriptionDetails) ? View.GONE : View.VISIBLE);
                    TextView fullLinkButton = fragment.seeAllButton;
                    if (fullLinkButton == null) {
                        Preconditions.throwUninitialized("descriptionFullLink");
                        throw null;
                    }
                    // The see-all link gets MultiClickListener with case 0.
                    fullLinkButton.setOnClickListener(new MultiClickListener(fragment, 0));
                    // Each giveaway text is either set or its view hidden. Setting a present value
                    // changes only the text and leaves the view's current visibility as it is.
                    if (giveawayDetail != null) {
                        String giveawayTitleText = giveawayDetail.getTitle();
                        // A null or zero-length title counts as absent. A whitespace-only title
                        // counts as present.
                        boolean hasTitle = !(giveawayTitleText == null || giveawayTitleText.length() == 0);
                        if (hasTitle) {
                            TextView giveawayTitle = fragment.giveawayTitle;
                            if (giveawayTitle == null) {
                                Preconditions.throwUninitialized("giveawayTitle");
                                throw null;
                            }
                            giveawayTitle.setText(giveawayTitleText);
                        } else {
                            TextView giveawayTitle = fragment.giveawayTitle;
                            if (giveawayTitle == null) {
                                Preconditions.throwUninitialized("giveawayTitle");
                                throw null;
                            }
                            giveawayTitle.setVisibility(View.GONE);
                        }
                        String subtitleText = giveawayDetail.getSubtitle();
                        boolean hasSubtitle = !(subtitleText == null || subtitleText.length() == 0);
                        if (hasSubtitle) {
                            TextView giveawaySubtitle = fragment.giveawaySubtitle;
                            if (giveawaySubtitle == null) {
                                Preconditions.throwUninitialized("giveawaySubtitle");
                                throw null;
                            }
                            giveawaySubtitle.setText(subtitleText);
                        } else {
                            TextView giveawaySubtitle = fragment.giveawaySubtitle;
                            if (giveawaySubtitle == null) {
                                Preconditions.throwUninitialized("giveawaySubtitle");
                                throw null;
                            }
                            giveawaySubtitle.setVisibility(View.GONE);
                        }
                        String descriptionText = giveawayDetail.getDescription();
                        boolean hasDescription = !(descriptionText == null || descriptionText.length() == 0);
                        if (hasDescription) {
                            TextView giveawayDescription = fragment.giveawayDescription;
                            if (giveawayDescription == null) {
                                Preconditions.throwUninitialized("giveawayDescription");
                                throw null;
                            }
                            giveawayDescription.setText(descriptionText);
                        } else {
                            TextView giveawayDescription = fragment.giveawayDescription;
                            if (giveawayDescription == null) {
                                Preconditions.throwUninitialized("giveawayDescription");
                                throw null;
                            }
                            giveawayDescription.setVisibility(View.GONE);
                        }
                        Button claimButton = fragment.giveawayClaimButton;
                        if (claimButton == null) {
                            Preconditions.throwUninitialized("giveawayClaimBtn");
                            throw null;
                        }
                        String buttonText;
                        // An already liked article disables the claim button and shows the saved
                        // label. Otherwise the button is enabled and shows the giveaway's own
                        // label, or the save string when that label is null.
                        if (meta.isLiked()) {
                            claimButton.setEnabled(false);
                            buttonText = fragment.getString(R.string.btn_giveaway_saved);
                        } else {
                            claimButton.setEnabled(true);
                            buttonText = giveawayDetail.getButtonLabel();
                            if (buttonText == null) {
                                buttonText = fragment.getString(R.string.btn_giveaway_save);
                                Preconditions.checkNotNullMessage(buttonText, "getString(R.string.btn_giveaway_save)");
                            }
                        }
                        claimButton.setText(buttonText);
                        // The click listener is attached even when the button is disabled.
                        claimButton.setOnClickListener(new ScreenClickListener(fragment, 0));
                        View giveawayContainer = fragment.giveawayContainer;
                        if (giveawayContainer == null) {
                            Preconditions.throwUninitialized("giveawayDetailsView");
                            throw null;
                        }
                        // The card is shown when at least one of the three texts is present. For
                        // example, title "" and subtitle null with description "Win" still shows
                        // it. With all three absent, a warning is logged and the card is hidden.
                        if (hasTitle || hasSubtitle || hasDescription) {
                            giveawayContainer.setVisibility(View.VISIBLE);
                        } else {
                            Logger2.logger.warn("\"giveaway_detail\" key is not null but {}!!!", new Object[0]);
                            giveawayContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // With no giveaway in the result, the whole giveaway card is hidden.
                        View giveawayContainer = fragment.giveawayContainer;
                        if (giveawayContainer == null) {
                            Preconditions.throwUninitialized("giveawayDetailsView");
                            throw null;
                        }
                        giveawayContainer.setVisibility(View.GONE);
                    }
                    // The date row is shown with the range's display text when a date range
                    // exists, and hidden otherwise.
                    if (eventDate != null) {
                        TextView dateView = fragment.eventDateRange;
                        if (dateView == null) {
                            Preconditions.throwUninitialized("eventDateText");
                            throw null;
                        }
                        dateView.setVisibility(View.VISIBLE);
                        TextView dateTextView = fragment.eventDateRange;
                        if (dateTextView == null) {
                            Preconditions.throwUninitialized("eventDateText");
                            throw null;
                        }
                        dateTextView.setText(eventDate.getDisplay());
                    } else {
                        TextView dateView = fragment.eventDateRange;
                        if (dateView == null) {
                            Preconditions.throwUninitialized("eventDateText");
                            throw null;
                        }
                        dateView.setVisibility(View.GONE);
                    }
                    // TextUtils.isEmpty treats null and "" alike, so either one hides the days
                    // row.
                    if (!TextUtils.isEmpty(newsFeedModel.eventDays)) {
                        TextView dayView = fragment.eventDaysOfWeek;
                        if (dayView == null) {
                            Preconditions.throwUninitialized("eventDayText");
                            throw null;
                        }
                        dayView.setVisibility(View.VISIBLE);
                        TextView dayTextView = fragment.eventDaysOfWeek;
                        if (dayTextView == null) {
                            Preconditions.throwUninitialized("eventDayText");
                            throw null;
                        }
                        dayTextView.setText(newsFeedModel.eventDays);
                    } else {
                        TextView dayView = fragment.eventDaysOfWeek;
                        if (dayView == null) {
                            Preconditions.throwUninitialized("eventDayText");
                            throw null;
                        }
                        dayView.setVisibility(View.GONE);
                    }
                    // The time row is hidden when there is no time range or its display text is
                    // null or blank. Whitespace only counts as blank here.
                    DateTimeRangeModel eventTime = newsFeedModel.eventTime;
                    String eventTimeValue = eventTime != null ? eventTime.getDisplay() : null;
                    if (eventTimeValue == null || StringsKt.isBlank(eventTimeValue)) {
                        TextView timeView = fragment.eventTimeRange;
                        if (timeView == null) {
                            Preconditions.throwUninitialized("eventTimeText");
                            throw null;
                        }
                        timeView.setVisibility(View.GONE);
                    } else {
                        TextView timeView = fragment.eventTimeRange;
                        if (timeView == null) {
                            Preconditions.throwUninitialized("eventTimeText");
                            throw null;
                        }
                        timeView.setVisibility(View.VISIBLE);
                        TextView timeTextView = fragment.eventTimeRange;
                        if (timeTextView == null) {
                            Preconditions.throwUninitialized("eventTimeText");
                            throw null;
                        }
                        timeTextView.setText(eventTime.getDisplay());
                    }
                    // The header and card are hidden only when the date range, time range and days
                    // are all absent. A time range whose display is blank keeps the card visible
                    // even though the time row above is hidden.
                    if (eventDate == null && eventTime == null && TextUtils.isEmpty(newsFeedModel.eventDays)) {
                        TextView eventHeader = fragment.eventHeader;
                        if (eventHeader == null) {
                            Preconditions.throwUninitialized("eventHeader");
                            throw null;
                        }
                        eventHeader.setVisibility(View.GONE);
                        ViewGroup eventCard = fragment.eventCard;
                        if (eventCard == null) {
                            Preconditions.throwUninitialized("eventCard");
                            throw null;
                        }
                        eventCard.setVisibility(View.GONE);
                    } else {
                        TextView eventHeader = fragment.eventHeader;
                        if (eventHeader == null) {
                            Preconditions.throwUninitialized("eventHeader");
                            throw null;
                        }
                        eventHeader.setVisibility(View.VISIBLE);
                        ViewGroup eventCard = fragment.eventCard;
                        if (eventCard == null) {
                            Preconditions.throwUninitialized("eventCard");
                            throw null;
                        }
                        eventCard.setVisibility(View.VISIBLE);
                    }
                    // The purchase button is shown when ticketInfo is set or the purchase URL is
                    // non-blank. For example, ticketInfo null with URL " " hides it, and
                    // ticketInfo set with no purchase at all shows it.
                    EventPurchase eventPurchase = newsFeedModel.purchase;
                    String purchaseUrl = eventPurchase != null ? eventPurchase.purchaseUrl : null;
                    if (newsFeedModel.ticketInfo == null && (purchaseUrl == null || StringsKt.isBlank(purchaseUrl))) {
                        TextView purchaseButton = fragment.eventPurchaseButton;
                        if (purchaseButton == null) {
                            Preconditions.throwUninitialized("eventPurchaseButton");
                            throw null;
                        }
                        purchaseButton.setVisibility(View.GONE);
                    } else {
                        TextView purchaseButton = fragment.eventPurchaseButton;
                        if (purchaseButton == null) {
                            Preconditions.throwUninitialized("eventPurchaseButton");
                            throw null;
                        }
                        purchaseButton.setVisibility(View.VISIBLE);
                        TextView purchaseButtonLabel = fragment.eventPurchaseButton;
                        if (purchaseButtonLabel == null) {
                            Preconditions.throwUninitialized("eventPurchaseButton");
                            throw null;
                        }
                        String purchaseButtonText;
                        // The label is the purchase's buttonText. When the purchase or its text is
                        // null, the buy-now string resource is used instead.
                        if (eventPurchase == null || (purchaseButtonText = eventPurchase.buttonText) == null) {
                            purchaseButtonText = fragment.getString(R.string.event_ticket_buy_now);
                        }
                        purchaseButtonLabel.setText(purchaseButtonText);
                        TextView purchaseButtonAction = fragment.eventPurchaseButton;
                        if (purchaseButtonAction == null) {
                            Preconditions.throwUninitialized("eventPurchaseButton");
                            throw null;
                        }
                        // The click listener captures the model, the fragment and the purchase,
                        // and the purchase may be null here.
                        purchaseButtonAction.setOnClickListener(new DispatchingClickListener(newsFeedModel, fragment, eventPurchase, 0));
                    }
                    PriceModel priceModel;
                    double priceValue;
                    // A missing purchase or missing price counts as price 0.0.
                    if (eventPurchase != null && (priceModel = eventPurchase.price) != null) {
                        priceValue = priceModel.getValue();
                    } else {
                        priceValue = 0.0d;
                    }
                    // Only a positive price fills the action description. A non-blank priceLabel
                    // is added in front with one space, for example label "From" giving "From "
                    // plus the formatted price. A price of zero or less hides the view, and this
                    // branch does not change visibility.
                    if (priceValue > 0.0d) {
                        TextView purchaseTitle = fragment.eventActionDescription;
                        if (purchaseTitle == null) {
                            Preconditions.throwUninitialized("eventPurchaseTitle");
                            throw null;
                        }
                        String priceLabel = eventPurchase.priceLabel;
                        purchaseTitle.setText((priceLabel == null || StringsKt.isBlank(priceLabel)) ? UsageFormatter.formatPrice(eventPurchase.price, true) : eventPurchase.priceLabel + " " + UsageFormatter.formatPrice(eventPurchase.price, true));
                    } else {
                        TextView purchaseTitle = fragment.eventActionDescription;
                        if (purchaseTitle == null) {
                            Preconditions.throwUninitialized("eventPurchaseTitle");
                            throw null;
                        }
                        purchaseTitle.setVisibility(View.GONE);
                    }
                    // With a location, setLocationVisibility(false) runs and the section is
                    // filled. Without one, the null Unit marker makes setLocationVisibility(true)
                    // run below. Exactly one of the two calls happens.
                    EventLocation location = newsFeedModel.location;
                    Unit locationResult;
                    if (location != null) {
                        fragment.setLocationVisibility(false);
                        View locationContainer = fragment.detailsContainer;
                        if (locationContainer == null) {
                            Preconditions.throwUninitialized("detailsContainer");
                            throw null;
                        }
                        ((LinearLayout) locationContainer.findViewById(R.id.location_layout)).setVisibility(location.showLocation ? View.VISIBLE : View.GONE);
                        // Non-empty parts are trimmed and each is preceded by one space, so the
                        // address starts with a space. For example, "1 Main St " and zipcode "123"
                        // give " 1 Main St 123". Null or "" parts are skipped, but a
                        // whitespace-only part adds a lone space.
                        StringBuilder eventAddress = new StringBuilder();
                        String addressLine1 = location.address_line_1;
                        if (!(addressLine1 == null || addressLine1.length() == 0)) {
                            eventAddress.append(" " + kotlin.text.StringsKt.trim(location.address_line_1).toString());
                        }
                        String addressLine2 = location.address_line_2;
                        if (!(addressLine2 == null || addressLine2.length() == 0)) {
                            eventAddress.append(" " + kotlin.text.StringsKt.trim(location.address_line_2).toString());
                        }
                        String addressLine3 = location.address_line_3;
                        if (!(addressLine3 == null || addressLine3.length() == 0)) {
                            eventAddress.append(" " + kotlin.text.StringsKt.trim(location.address_line_3).toString());
                        }
                        String zipcode = location.zipcode;
                        if (!(zipcode == null || zipcode.length() == 0)) {
                            eventAddress.append(" " + kotlin.text.StringsKt.trim(location.zipcode).toString());
                        }
                        TextView locationAddress = fragment.locationAddress;
                        if (locationAddress == null) {
                            Preconditions.throwUninitialized("locationAddress");
                            throw null;
                        }
                        locationAddress.setText(eventAddress.toString());
                        TextView locationType = fragment.locationType;
                        if (locationType == null) {
                            Preconditions.throwUninitialized("locationType");
                            throw null;
                        }
                        locationType.setText(location.locationType);
                        // The coordinates are read as plain doubles. Both are 0.0 when the
                        // location has none set.
                        double latitude = location.latitude;
                        double longitude = location.longitude;
                        MapView locationMap = fragment.locationMap;
                        if (locationMap == null) {
                            Preconditions.throwUninitialized("locationMap");
                            throw null;
                        }
                        // The camera moves to the coordinates before the (0, 0) check, so it moves
                        // even when the map is hidden next.
                        locationMap.moveCamera(latitude, longitude);
                        TextView directionButton = fragment.locationDirectionButton;
                        if (directionButton == null) {
                            Preconditions.throwUninitialized("locationDirectionButton");
                            throw null;
                        }
                        // The directions listener captures the StringBuilder itself together with
                        // the coordinates.
                        directionButton.setOnClickListener(new MapsOpenClickListener(fragment, eventAddress, latitude, longitude));
                        // (0.0, 0.0) is taken to mean no coordinates, and the map and directions
                        // button are hidden while their listener stays attached. Any other pair,
                        // even one with a single zero such as (0.0, 103.8), adds a marker labelled
                        // with the address.
                        if (latitude == 0.0d && longitude == 0.0d) {
                            MapView hiddenMap = fragment.locationMap;
                            if (hiddenMap == null) {
                                Preconditions.throwUninitialized("locationMap");
                                throw null;
                            }
                            hiddenMap.setMapVisibility(View.GONE);
                            TextView hiddenDirectionButton = fragment.locationDirectionButton;
                            if (hiddenDirectionButton == null) {
                                Preconditions.throwUninitialized("locationDirectionButton");
                                throw null;
                            }
                            hiddenDirectionButton.setVisibility(View.GONE);
                        } else {
                            MapView markerMap = fragment.locationMap;
                            if (markerMap == null) {
                                Preconditions.throwUninitialized("locationMap");
                                throw null;
                            }
                            String addressText = eventAddress.toString();
                            Preconditions.checkNotNullMessage(addressText, "eventAddress.toString()");
                            markerMap.addMarker(addressText, latitude, longitude);
                        }
                        View reminderButton = fragment.setReminderButton;
                        if (reminderButton == null) {
                            Preconditions.throwUninitialized("setReminderButton");
                            throw null;
                        }
                        // The reminder listener also captures the address builder, along with the
                        // title and date.
                        reminderButton.setOnClickListener(new ReminderOrOfferClickListener(fragment, title, eventAddress, eventDate, 0));
                        locationResult = Unit.INSTANCE;
                    } else {
                        locationResult = null;
                    }
                    if (locationResult == null) {
                        fragment.setLocationVisibility(true);
                    }
                    // Any non-null link, even "", shows the event-page button and attaches its
                    // listener. A null link hides it through the marker check below.
                    String eventPageLink = articleDetails.eventPageLink;
                    Unit pageLinkResult;
                    if (eventPageLink != null) {
                        View gotoLinkView = fragment.gotoLinkView;
                        if (gotoLinkView == null) {
                            Preconditions.throwUninitialized("gotoEventPageButton");
                            throw null;
                        }
                        gotoLinkView.setVisibility(View.VISIBLE);
                        View gotoLinkButton = fragment.gotoLinkView;
                        if (gotoLinkButton == null) {
                            Preconditions.throwUninitialized("gotoEventPageButton");
                            throw null;
                        }
                        gotoLinkButton.setOnClickListener(new AppUpdateClickListener(fragment, eventPageLink, title, 0));
                        pageLinkResult = Unit.INSTANCE;
                    } else {
                        pageLinkResult = null;
                    }
                    if (pageLinkResult == null) {
                        View gotoLinkView = fragment.gotoLinkView;
                        if (gotoLinkView == null) {
                            Preconditions.throwUninitialized("gotoEventPageButton");
                            throw null;
                        }
                        gotoLinkView.setVisibility(View.GONE);
                    }
                    // A null similar-events page leaves the list's visibility unchanged. A page
                    // whose list is null or empty hides the list.
                    if (dataScreenPageModel != null) {
                        List<DataScreenModel> list = dataScreenPageModel.mDataScreenModelList;
                        if (list == null || list.size() <= 0) {
                            ViewGroup moreEventsGroup = fragment.moreEventsRecyclerView;
                            if (moreEventsGroup == null) {
                                Preconditions.throwUninitialized("moreEventsListView");
                                throw null;
                            }
                            moreEventsGroup.setVisibility(View.GONE);
                        } else {
                            RecyclerView recyclerView = fragment.moreEventsRecyclerView;
                            if (recyclerView == null) {
                                Preconditions.throwUninitialized("moreEventsListView");
                                throw null;
                            }
                            // Nested scrolling is turned off for the list before it is filled or
                            // shown.
                            recyclerView.setNestedScrollingEnabled(false);
                            // The dashboard model is built on every emission, but it is used only
                            // when the container is first created.
                            DataScreenDashBoardModel dataScreenDashBoardModel = new DataScreenDashBoardModel(dataScreenPageModel, null, null);
                            // The feed container is created once per fragment. Later emissions
                            // reuse the existing container and do not pass it this new page model.
                            if (fragment.moreEventsContainer == null) {
                                Context listContext = fragment.getContext();
                                RecyclerView moreEventsList = fragment.moreEventsRecyclerView;
                                if (moreEventsList == null) {
                                    Preconditions.throwUninitialized("moreEventsListView");
                                    throw null;
                                }
                                FragmentNavigator fragmentNavigator = fragment.listener;
                                CompositeDisposable compositeDisposable = fragment.disposables;
                                FeedRepository articleViewModel = fragment.getArticleViewModel();
                                // The same colour resource is passed for both colour arguments of
                                // the container.
                                int textColor = R.color.black;
                                // The title size, placeholder callback and click callback take
                                // NCLFeedContainer's defaults.
                                fragment.moreEventsContainer = new NCLFeedContainer(listContext, dataScreenDashBoardModel, moreEventsList, fragmentNavigator, false, 14, textColor, textColor, () -> Unit.INSTANCE, (title1, subtitle1, link1, image1) -> false, compositeDisposable, null, articleViewModel);
                            }
                            ViewGroup moreEventsGroup = fragment.moreEventsRecyclerView;
                            if (moreEventsGroup == null) {
                                Preconditions.throwUninitialized("moreEventsListView");
                                throw null;
                            }
                            moreEventsGroup.setVisibility(View.VISIBLE);
                        }
                    }
                    // Footer data follows the same marker pattern as the location.
                    // setFooterVisibility(false) runs when footer data is present, and
                    // setFooterVisibility(true) runs when it is absent.
                    Unit footerResult;
                    if (footerData != null) {
                        fragment.setFooterVisibility(false);
                        View footerTextContainer = fragment.detailsContainer;
                        if (footerTextContainer == null) {
                            Preconditions.throwUninitialized("detailsContainer");
                            throw null;
                        }
                        ((TextView) footerTextContainer.findViewById(R.id.footerTV)).setText(footerData.getFooterText());
                        View footerButtonContainer = fragment.detailsContainer;
                        if (footerButtonContainer == null) {
                            Preconditions.throwUninitialized("detailsContainer");
                            throw null;
                        }
                        TextView footerButtonText = (TextView) footerButtonContainer.findViewById(R.id.footerButtonText);
                        EventDetailsFooterData.FooterButton buttonData = footerData.getFooterButton();
                        // A footer without a button gives the button text view null text.
                        footerButtonText.setText(buttonData != null ? buttonData.getTitle() : null);
                        EventDetailsFooterData.FooterButton footerButton = footerData.getFooterButton();
                        // The icon is loaded only when the button, its icon URL and the fragment's
                        // context are all non-null. The request bypasses Glide's memory cache and
                        // loads into the footerButtonIcon view.
                        if (footerButton != null) {
                            String iconUrl = footerButton.getIcon();
                            if (iconUrl != null) {
                                Context footerContext = fragment.getContext();
                                if (footerContext != null) {
                                    ImageRequestBuilder imageRequestBuilder = (ImageRequestBuilder) ((ImageRequestManager) Glide.with(footerContext)).newRequest();
                                    imageRequestBuilder.load(iconUrl);
                                    imageRequestBuilder.skipMemoryCache(true);
                                    ImageRequestBuilder iconRequestBuilder = imageRequestBuilder;
                                    View footerIconContainer = fragment.detailsContainer;
                                    if (footerIconContainer == null) {
                                        Preconditions.throwUninitialized("detailsContainer");
                                        throw null;
                                    }
                                    iconRequestBuilder.into((ImageView) footerIconContainer.findViewById(R.id.footerButtonIcon));
                                }
                            }
                        }
                        View footerLayoutContainer = fragment.detailsContainer;
                        if (footerLayoutContainer == null) {
                            Preconditions.throwUninitialized("detailsContainer");
                            throw null;
                        }
                        ((LinearLayout) footerLayoutContainer.findViewById(R.id.footerButtonLayout)).setOnClickListener(new DataClickListener(footerData, fragment, 0));
                        footerResult = Unit.INSTANCE;
                    } else {
                        footerResult = null;
                    }
                    if (footerResult == null) {
                        fragment.setFooterVisibility(true);
                    }
                    // A non-empty promoter collection fills the promoters list. A null config, or
                    // promoters that are null or empty, hides promoters_layout.
                    Collection<String> promoters = newsFeedConfig != null ? newsFeedConfig.getPromoters() : null;
                    if (promoters != null && !promoters.isEmpty()) {
                        View promotersContainer = fragment.detailsContainer;
                        if (promotersContainer == null) {
                            Preconditions.throwUninitialized("detailsContainer");
                            throw null;
                        }
                        RecyclerView promotersList = (RecyclerView) promotersContainer.findViewById(R.id.promoters_list);
                        Context requireContext = fragment.requireContext();
                        Preconditions.checkNotNullMessage(requireContext, "requireContext()");
                        // The adapter is created from the fragment's context and the layout
                        // manager from the application context. Both contexts are obtained through
                        // requireContext.
                        PromotersAdapter promotersAdapter = new PromotersAdapter(requireContext);
                        Context applicationContext = fragment.requireContext().getApplicationContext();
                        // The list uses a vertical, non-reversed linear layout.
                        promotersList.setLayoutManager(new LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false));
                        promotersList.setAdapter(promotersAdapter);
                        List<String> promoterNames = newsFeedConfig.getPromoters();
                        Preconditions.checkNotNull(promoterNames);
                        // The promoter list is emitted once through HelpItemTransformer, which is
                        // built with the adapter. subscribe is called with no callbacks.
                        Observable.just(promoterNames).compose(new HelpItemTransformer(promotersAdapter)).subscribe();
                    } else {
                        View promotersContainer = fragment.detailsContainer;
                        if (promotersContainer == null) {
                            Preconditions.throwUninitialized("detailsContainer");
                            throw null;
                        }
                        promotersContainer.findViewById(R.id.promoters_layout).setVisibility(View.GONE);
                    }
                    // Duration text has its newline characters removed before HTML conversion, so
                    // "Daily\n10am" becomes "Daily10am". Link movement makes links in the
                    // resulting text respond to taps. A null or empty duration hides
                    // duration_layout.
                    String duration = newsFeedConfig != null ? newsFeedConfig.getDuration() : null;
                    if (!(duration == null || duration.length() == 0)) {
                        View durationContainer = fragment.detailsContainer;
                        if (durationContainer == null) {
                            Preconditions.throwUninitialized("detailsContainer");
                            throw null;
                        }
                        TextView durationInfo = (TextView) durationContainer.findViewById(R.id.duration_info);
                        String durationText = newsFeedConfig.getDuration();
                        durationInfo.setText(durationText != null ? AppUtils.fromHtmlText(StringsKt.replace(durationText, "\n", "", false)) : null);
                        durationInfo.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        View durationContainer = fragment.detailsContainer;
                        if (durationContainer == null) {
                            Preconditions.throwUninitialized("detailsContainer");
                            throw null;
                        }
                        durationContainer.findViewById(R.id.duration_layout).setVisibility(View.GONE);
                    }
                    // Admission rules are handled the same way as the duration and hide
                    // admission_layout when null or empty.
                    String admission = newsFeedConfig != null ? newsFeedConfig.getAdmissionRules() : null;
                    if (!(admission == null || admission.length() == 0)) {
                        View admissionContainer = fragment.detailsContainer;
                        if (admissionContainer == null) {
                            Preconditions.throwUninitialized("detailsContainer");
                            throw null;
                        }
                        TextView admissionInfo = (TextView) admissionContainer.findViewById(R.id.admission_info);
                        String admissionText = newsFeedConfig.getAdmissionRules();
                        admissionInfo.setText(admissionText != null ? AppUtils.fromHtmlText(StringsKt.replace(admissionText, "\n", "", false)) : null);
                        admissionInfo.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        View admissionContainer = fragment.detailsContainer;
                        if (admissionContainer == null) {
                            Preconditions.throwUninitialized("detailsContainer");
                            throw null;
                        }
                        admissionContainer.findViewById(R.id.admission_layout).setVisibility(View.GONE);
                    }
                    // Tracking runs only after every view is bound. The screen is tracked with the
                    // title and category, then the purchase with the captured article id, and each
                    // value is null-checked before its call.
                    DiscoverInstrumentation instrumentation = fragment.getInstrumentation();
                    String screenTitle = newsFeedModel.articleTitle;
                    Preconditions.checkNotNullMessage(screenTitle, "nfm.articleTitle");
                    String screenCategory = newsFeedModel.category;
                    Preconditions.checkNotNullMessage(screenCategory, "nfm.category");
                    instrumentation.trackScreen(screenTitle, screenCategory);
                    DiscoverInstrumentation purchaseInstrumentation = fragment.getInstrumentation();
                    String articleTitle = newsFeedModel.articleTitle;
                    Preconditions.checkNotNullMessage(articleTitle, "nfm.articleTitle");
                    String category = newsFeedModel.category;
                    Preconditions.checkNotNullMessage(category, "nfm.category");
                    purchaseInstrumentation.trackPurchase(articleId, articleTitle, category);
                } else if (!ActivityUtils.isAlive(fragment.getActivity())) {
                    fragment.showErrorDialog(code, null);
                }
                return;
            case 1:
                // Case 1 puts the emitted image URI on the captured Intent and starts it from the
                // captured activity.
                Intent intent = (Intent) this.is;
                Activity targetActivity = (Activity) this.x;
                Uri imageUri = (Uri) item;
                // Only the intent is null-checked. A null activity fails at startActivity.
                Preconditions.checkNotNullParameter(intent, "$intent");
                // The URI is attached as the stream extra; FLAG_GRANT_READ_URI_PERMISSION grants the receiving app read
                // permission on that URI.
                intent.putExtra("android.intent.extra.STREAM", imageUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type is set to any image after the extras and flag and before launch.
                intent.setType("image/*");
                // startActivity throws ActivityNotFoundException when no installed activity can
                // handle the intent.
                targetActivity.startActivity(intent);
                return;
            default:
                // The default case replaces the adapter's items with the captured list. The
                // emitted list is only cast, which fails for a non-List item.
                BaseItemAdapter adapter = (BaseItemAdapter) this.is;
                List newList = (List) this.x;
                List emitted = (List) item;
                Preconditions.checkNotNullParameter(adapter, "this$0");
                Preconditions.checkNotNullParameter(newList, "$newList");
                // The captured list is copied into a new ArrayList and wrapped as unmodifiable.
                // Later changes to newList do not reach the adapter, and the adapter cannot change
                // the wrapped list through it.
                List unmodifiableList = Collections.unmodifiableList(new ArrayList<>(newList));
                Preconditions.checkNotNullMessage(unmodifiableList, "unmodifiableList(ArrayList(list))");
                adapter.setItems(unmodifiableList);
                // notifyDataSetChanged rebinds every row, because no item-level diff is computed.
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
