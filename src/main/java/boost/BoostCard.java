/*
 * A dashboard card that lists purchasable boosts in a three-column grid, with the boost purchase
 * history and an optional disclaimer below. Data arrives through the constructor or bindData as a
 * BoostCardData, and its boost and history lists are copied into fields. addContentView finds the
 * small and large sections and calls updateCards, which renders the grid and then posts a
 * BoostTooltipTask to fill the history list and possibly show tooltips. A tap on a boost runs a
 * BoostClickAction, which either dispatches the boost's action or sends the boost to the view
 * model's purchase events. Counters and tooltip flags are kept in the "user_guide" shared
 * preferences.
 */
package boost;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.IActionTypeController;
import app.animation.AppUtils;
import app.api2.UserSettings;
import app.article.DispatchingClickListener;
import app.boost.BoostCardData;
import app.boost.BoostListItem;
import app.boost.HistoryItem;
import app.callbacks3.MelviMexUtils;
import app.callbacks7.DashboardViewModel;
import app.home2.ItemAdapter;
import app.prefs.AppConfig;
import app.prefs.UserPreferences;
import app.shop2.ShopTracker;
import app.ui.carousel.ErrorLogger;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.widget.CountDownRelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;
import mapping.BoostResponseMapper;

public class BoostCard extends BaseCardView
{
    /**
     * Optional handler for tooltip and boost actions; calls through it are skipped when it is
     * null.
     */
    public final IActionTypeController actionHandler;
    /**
     * Replaced only by setBoostInfo.
     */
    public List<BoostListItem> boosts;
    /**
     * Replaced only by setBoostInfo, and trimmed in place by updateCards.
     */
    public List<HistoryItem> boostHistory;
    public BoostCardData boostInfo;
    public DashboardViewModel boostRepository;
    /**
     * Set by getTitle from boostInfo.buttonText and parsed as a colour by bindHolder.
     */
    public String backgroundColor;
    /**
     * Backs hasAction. This class only ever sets it to true, once any of several content
     * conditions holds, and never sets it back to false.
     */
    public boolean hasVisibleItems;
    public String title;
    /**
     * Set by getTitle from boostInfo.footer and parsed as a colour by bindHolder.
     */
    public String titleColor;
    public ShopTracker listener2;
    public CardListViews smallCardViews;
    public LargeCardViews largeCardViews;
    public final UserSettings sessionStore;

    public BoostCard(final Context context, final ShopTracker listener2, final BoostCardData boostInfo, final UserSettings sessionStore, final IActionTypeController actionHandler, final DashboardViewModel boostRepository) {
        super(context);
        this.listener2 = listener2;
        this.sessionStore = sessionStore;
        this.boostInfo = boostInfo;
        this.actionHandler = actionHandler;
        this.boostRepository = boostRepository;
        this.setBoostInfo(boostInfo);
        // Records the history size under "boost_history_count" in the "user_guide" preferences;
        // for example, 7 items store 7. A null or empty history leaves the stored value unchanged.
        if (!AppUtils.isEmptyList(boostInfo.historyItems)) {
            final Context applicationContext = AmApplication.getAppContext().getApplicationContext();
            new androidx.lifecycle.MutableLiveData<>();
            final int size = boostInfo.historyItems.size();
            final SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_guide", Context.MODE_PRIVATE).edit();
            edit.putInt("boost_history_count", size);
            edit.apply();
            final StringBuilder append = MelviMexUtils.concatStrings("saveString: mPrefName=", "user_guide", ", key=", "boost_history_count", ", value=");
            append.append(size);
            Logger2.tag("LocalSharedPreferences").log(append.toString());
        }
    }

    /**
     * Rebuilds the boost grid from boosts; b is the card's expanded state.
     */
    public final void renderBoosts(final boolean b) {
        final Context applicationContext = this.context.getApplicationContext();
        new androidx.lifecycle.MutableLiveData<>();
        // An unset or false free_boost_tip means the free boost reminder may still be shown.
        final boolean freeBoostTooltipShown = applicationContext.getSharedPreferences("user_guide", Context.MODE_PRIVATE).getBoolean("free_boost_tip", false);
        final ArrayList<BoostItem> list = new ArrayList<BoostItem>();
        List<BoostItem> subList = list;
        View buttonContainer = null;
        if (!AppUtils.isEmptyList(this.boosts)) {
            boolean enabled = false;
            // Each boost gets its own BoostClickAction, bound to this card.
            for (BoostListItem booster : this.boosts) {
                enabled = booster.enabled;
                list.add(new BoostItem(booster, new BoostClickAction(this, booster)));
            }
            // enabled holds the flag of the last boost in the loop, so the overlay covers the grid
            // only when that last boost is disabled.
            this.smallCardViews.overlayView.setVisibility(!enabled ? View.VISIBLE : View.GONE);
            this.smallCardViews.cardList.setLayoutManager(new GridLayoutManager(this.context, 3));
            // When b is true and there are more than three boosts, only the first three are shown
            // and the card gains an action; for example, 5 boosts give a 3-item view. When b is
            // false, all boosts are shown.
            if (b && list.size() > 3) {
                this.hasVisibleItems = true;
                this.updateActionButton();
                subList = list.subList(0, 3);
            }
            final BoostAdapter boostAdapter = new BoostAdapter(subList, this.listener2, this.sessionStore.isActive());
            this.smallCardViews.cardList.setAdapter(boostAdapter);
            if (!freeBoostTooltipShown) {
                // pendingView is read right after the adapter is constructed, before any row is
                // bound, and the tip is posted later only if it is non-null.
                buttonContainer = boostAdapter.pendingView;
            }
        }
        // Null or empty boosts show the not-available message instead of the grid.
        if (AppUtils.isEmptyList(this.boosts)) {
            this.smallCardViews.emptyText.setVisibility(View.VISIBLE);
            this.smallCardViews.emptyText.setText((CharSequence)this.context.getString(R.string.boost_not_available_message));
        }
        else {
            this.smallCardViews.emptyText.setVisibility(View.GONE);
        }
        if (this.sessionStore.isActive()) {
            // An active session starts the countdown from the stored session timestamp, with false
            // passed as the second argument.
            this.smallCardViews.countdownLayout.startCountdown(this.sessionStore.getTimestamp(), false);
            this.smallCardViews.countdownLayout.setVisibility(View.VISIBLE);
        }
        else {
            this.smallCardViews.countdownLayout.setVisibility(View.GONE);
        }
        if (buttonContainer != null) {
            // Posts the reminder with a count of 0 after 1300 ms, so the singular message resource
            // is used.
            buttonContainer.postDelayed(new FreeBoostReminderTip(this, 0, buttonContainer), 1300L);
        }
    }

    @Override
    public void addContentView(final View view) {
        this.updateActionButton();
        this.smallCardViews = new CardListViews(view.findViewById(R.id.small_cardview));
        this.largeCardViews = new LargeCardViews(view.findViewById(R.id.large_cardview));
        this.updateCards(true);
        // The info icon shows only when the card data carries a tooltip. A click forwards that
        // tooltip's action, and does nothing if the handler or the tooltip is null.
        if (this.boostInfo.toolTip != null) {
            this.holder.componentInfo.setVisibility(View.VISIBLE);
        }
        else {
            this.holder.componentInfo.setVisibility(View.GONE);
        }
        this.holder.componentInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final IActionTypeController actionHandler = BoostCard.this.actionHandler;
                if (actionHandler != null) {
                    final BaseCardModel.ToolTip toolTip = BoostCard.this.boostInfo.toolTip;
                    if (toolTip != null) {
                        actionHandler.onAction(toolTip.getAction(), null);
                    }
                }
            }
        });
    }

    @Override
    public int getViewType() {
        return R.layout.dashboard_boost_card_list_layout;
    }

    @Override
    public void bindData(final BaseDataModel baseDataModel) {
        if (baseDataModel instanceof DashboardResponse) {
            this.setBoostInfo(new BoostResponseMapper().mapBoostResponse((DashboardResponse)baseDataModel));
            this.updateActionButton();
            this.updateCards(false);
        }
    }

    @Override
    public void bindHolder(final CardViewHolder cardViewHolder) {
        if (this.titleColor != null) {
            cardViewHolder.titleView.setTextColor(Color.parseColor(this.titleColor));
        }
        if (this.backgroundColor != null) {
            cardViewHolder.headerContainer.setBackgroundColor(Color.parseColor(this.backgroundColor));
        }
    }

    @Override
    public String getTitle() {
        final String subtitle = this.boostInfo.subtitle;
        if (subtitle != null) {
            this.title = subtitle;
            this.titleColor = this.boostInfo.footer;
            this.backgroundColor = this.boostInfo.buttonText;
        }
        else if (UserPreferences.getInstance().isGoldenCircleUser()) {
            this.title = this.context.getString(R.string.circleszero_dashboard_boost_title);
        }
        else {
            this.title = this.context.getString(R.string.dashboard_boost_title);
        }
        return this.title;
    }

    @Override
    public boolean hasAction() {
        // True once the grid overflows, a disclaimer is shown or history exists.
        return this.hasVisibleItems;
    }

    @Override
    public boolean isLargeCard() {
        // Always false, so the card is treated as the small variant.
        return false;
    }

    @Override
    public void onExpandChanged() {
        // Renders the grid again, so the expanded state can change how many boosts show.
        this.renderBoosts(this.expanded);
    }

    public final void setBoostInfo(final BoostCardData boostCard) {
        // Only the two lists are taken. boostInfo stays the object given to the constructor, so
        // title, subtitle, tooltip and labels are still read from it after bindData.
        this.boosts = boostCard.boostItems;
        this.boostHistory = boostCard.historyItems;
    }

    /**
     * b is true only on first layout, where it sets a 1000 ms delay before the history list and
     * tooltips; rebinds use 0 ms.
     */
    public void updateCards(final boolean b) {
        this.renderBoosts(this.expanded);
        final boolean hasDisclaimer = !AppUtils.isBlank(this.boostInfo.title);
        final LargeCardViews largeCardViews = this.largeCardViews;
        int visibility;
        if (hasDisclaimer) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        largeCardViews.disclaimer.setVisibility(visibility);
        // The disclaimer is shown only when the title is non-blank and the autoboost limit setting
        // is checked. Either way, this overwrites the visibility set just above.
        if (hasDisclaimer && UserPreferences.getInstance().autoboostLimit.isChecked()) {
            this.hasVisibleItems = true;
            final String title = this.boostInfo.title;
            this.largeCardViews.disclaimer.setText((CharSequence)title);
            this.largeCardViews.disclaimer.setVisibility(View.VISIBLE);
        }
        else {
            this.largeCardViews.disclaimer.setVisibility(View.GONE);
        }
        if (this.boostHistory != null && this.boostHistory.size() > 0) {
            this.hasVisibleItems = true;
        }
        // Keeps at most 45 history entries by dropping them from the end; for example, 50 entries
        // lose the last 5. This changes the list that boostInfo also holds.
        if (this.boostHistory != null && this.boostHistory.size() > 45) {
            while (this.boostHistory.size() > 45) {
                this.boostHistory.remove(this.boostHistory.size() - 1);
            }
        }
        long n;
        if (b) {
            n = 1000L;
        }
        else {
            n = 0L;
        }
        this.largeCardViews.root.postDelayed(new BoostTooltipTask(this), n);
        final List<String> labels = this.boostInfo.labels;
        // With no labels, the label image is hidden. A list containing "boost_lottery" shows the
        // play drawable, and any other list leaves the label as it was.
        if (labels == null) {
            this.holder.baseLabel.setVisibility(View.GONE);
        }
        else if (labels.contains("boost_lottery")) {
            this.holder.baseLabel.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.boost_play));
            this.holder.baseLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps each history entry in a BillBoostItem for the large section's ListView; a null or
     * empty list gives an empty adapter.
     */
    public class BoostItemList extends ItemAdapter
    {
        public BoostItemList(final Context context, final List<HistoryItem> list) {
            super(context);
            if (!AppUtils.isEmptyList(list)) {
                for (final HistoryItem historyItem : list) {
                    this.addItem(new BillBoostItem(context, historyItem));
                }
            }
        }
    }
    
    /**
     * Holds the views of one topup_item_holder row in the boost grid.
     */
    public static class BoostViewHolder extends RecyclerView.ViewHolder
    {
        public final View buttonContainer;
        public final TextView dataButton;
        public final TextView dataSubtitle;
        public final View itemView;
        public final FrameLayout overlay;
        public final TextView priceText;
        
        public BoostViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.buttonContainer = itemView.findViewById(R.id.boost_data_btn_container);
            this.dataButton = (TextView)itemView.findViewById(R.id.boost_data_btn);
            this.dataSubtitle = (TextView)itemView.findViewById(R.id.boost_data_btn_subtitle);
            this.priceText = (TextView)itemView.findViewById(R.id.boost_price_text);
            this.overlay = (FrameLayout)itemView.findViewById(R.id.topup_item_holder_overlay);
        }
    }
    
    /**
     * Pairs a boost with the Runnable that runs when its button is tapped.
     */
    public static class BoostItem
    {
        public BoostListItem boost;
        public Runnable clickAction;
        
        public BoostItem(final BoostListItem boost, final Runnable clickAction) {
            this.boost = boost;
            this.clickAction = clickAction;
        }
    }
    
    /**
     * Views of the small section: the grid, its overlay, the empty message and the countdown.
     */
    public class CardListViews
    {
        public final RecyclerView cardList;
        public final CountDownRelativeLayout countdownLayout;
        public final TextView emptyText;
        public final FrameLayout overlayView;
        public final View root;
        
        public CardListViews(final View root) {
            this.root = root;
            this.emptyText = (TextView)root.findViewById(R.id.empty_view);
            this.cardList = (RecyclerView)root.findViewById(R.id.dashboard_boost_card_list);
            this.overlayView = (FrameLayout)root.findViewById(R.id.dashboard_boost_card_list_overlay);
            this.countdownLayout = (CountDownRelativeLayout)root.findViewById(R.id.update_wait_layout_container);
        }
    }
    
    /**
     * Grid adapter over BoostItem rows. context is set only once onCreateViewHolder runs, which
     * RecyclerView does before binding.
     */
    public static class BoostAdapter extends RecyclerView.Adapter
    {
        public Context context;
        public List<BoostItem> items;
        public ShopTracker listener;
        public View pendingView;
        
        public BoostAdapter(final List<BoostItem> items, final ShopTracker listener, final boolean b) {
            // pendingView starts null and is assigned only while a row is bound.
            this.pendingView = null;
            this.items = items;
            this.listener = listener;
        }
        
        @Override
        public int getItemCount() {
            final List<BoostItem> items = this.items;
            int size;
            if (items != null) {
                size = items.size();
            }
            else {
                size = 0;
            }
            return size;
        }
        
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
            final BoostViewHolder boostViewHolder = (BoostViewHolder)viewHolder;
            final BoostItem boostItem = this.items.get(n);
            BoostListItem boost = null;
            Runnable clickAction;
            if (boostItem != null) {
                boost = boostItem.boost;
                clickAction = boostItem.clickAction;
            }
            else {
                clickAction = null;
            }
            // A null item or boost leaves the row as it was recycled.
            if (boost != null) {
                boostViewHolder.itemView.setVisibility(View.VISIBLE);
                if (!AppUtils.isEmptyList(null)) {
                    this.pendingView = boostViewHolder.priceText;
                    throw null;
                }
                final boolean enabled = boost.enabled;
                final ShopTracker listener2 = this.listener;
                final View buttonContainer = boostViewHolder.buttonContainer;
                final TextView dataButton = boostViewHolder.dataButton;
                final TextView dataSubtitle = boostViewHolder.dataSubtitle;
                final TextView priceText = boostViewHolder.priceText;
                final FrameLayout overlay = boostViewHolder.overlay;
                final String price;
                String title;
                if (!AppUtils.isEmptyList(null)) {
                    throw null;
                }
                else {
                    price = boost.price;
                    final String type = boost.type;
                    // The type "unlimited_data", matched after trimming and ignoring case, uses
                    // the localised unlimited title; every other type shows the boost's own title.
                    if (type != null && type.trim().equalsIgnoreCase("unlimited_data")) {
                        title = this.context.getString(R.string.boost_unlimited_title);
                    }
                    else if (UserPreferences.getInstance().isGoldenCircleUser()) {
                        title = boost.title;
                    }
                    else {
                        title = boost.title;
                    }
                }
                dataButton.setText((CharSequence)title);
                dataButton.setTag(boost);
                String subtitle;
                // A null subtitle is treated as empty and hides the subtitle view.
                if ((subtitle = boost.subtitle) == null) {
                    subtitle = "";
                }
                if (!TextUtils.isEmpty((CharSequence)subtitle)) {
                    dataSubtitle.setText((CharSequence)subtitle);
                    dataSubtitle.setVisibility(View.VISIBLE);
                }
                else {
                    dataSubtitle.setVisibility(View.GONE);
                }
                priceText.setText((CharSequence)price);
                priceText.setTextColor(ContextCompat.getColor(this.context, R.color.circlesText_02));
                // A row without an action gets no new listener, so a recycled row keeps any
                // listener set earlier.
                if (clickAction != null) {
                    buttonContainer.setOnClickListener(new DispatchingClickListener(dataButton, listener2, clickAction, 2));
                }
                // A disabled boost has its button disabled and its overlay shown.
                buttonContainer.setEnabled(enabled);
                int visibility;
                if (boost.enabled) {
                    visibility = View.GONE;
                }
                else {
                    visibility = View.VISIBLE;
                }
                overlay.setVisibility(visibility);
            }
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
            // Captures the context here because onBindViewHolder needs it for strings and colours.
            this.context = viewGroup.getContext();
            return new BoostViewHolder(ErrorLogger.inflateView(viewGroup, R.layout.topup_item_holder, viewGroup, false));
        }
    }
    
    /**
     * Views of the large section: the history list and the disclaimer text.
     */
    public class LargeCardViews
    {
        public final TextView disclaimer;
        public final ListView historyList;
        public final View root;
        
        public LargeCardViews(final View root) {
            this.root = root;
            this.historyList = (ListView)root.findViewById(R.id.boost_history_list);
            this.disclaimer = (TextView)root.findViewById(R.id.boost_disclaimer);
        }
    }
}
