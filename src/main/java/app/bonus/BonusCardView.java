/*
 * Renders a dashboard card for bonus data: a one-slice usage graph with remaining and total
 * figures, and a list of bonus history rows below it. addContentView builds the view holders and
 * fills them with animation, while bindData swaps in a new BonusScreenDataModel and refills them
 * without animation, so the holders must exist before any bind. Every refill goes through
 * updateCardData, which may schedule the tip, rebuilds a BonusHistoryAdapter from the model's
 * history list and shows the disclaimer when an entry is on a leaderboard. The adapter gives each
 * non-referral bonus its own row and folds two or more referrals into one summary row that hands
 * the referral list to the listener on tap.
 */
package app.bonus;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.animation.AppUtils;
import app.animation.UsageFormatter;
import app.animation.ViewUtils;
import app.home2.AdapterItem;
import app.home2.ItemAdapter;
import images.ImageLoader;
import logging.Logger2;
import app.measurement.StringBuilders;
import app.payment.prefs.NotificationPreferences;
import app.payment.prefs.UserGuide;
import app.viewmodel2.DashboardMapper;

import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BonusType;
import com.alsabex.api.model.account.DataUsageModel;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.api.model.account.UsageDataModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment.ReferralsLoadedListener;
import com.alsabex.selfcare.ui.widget.CustomDataGraph;
import com.alsabex.selfcare.ui.widget.CustomGroupTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BonusCardView extends BaseCardView {
    /**
     * Preference key shared with BonusTipRunnable: read here to decide whether to schedule the
     * tip, and written true there when the tip is dismissed.
     */
    static final String BONUS_ACTIVE_TIP_NAME = "bonus_active_bonuses_tip";

    /**
     * Both holders are created in addContentView, and updateCardData dereferences them, so it must
     * not run before that.
     */
    public MinimizedCardHolder minimizedHolder;
    public HistoryListHolder historyHolder;
    /**
     * Stays null unless the Context passed to the constructor implements ReferralsLoadedListener;
     * it is handed to each new history adapter for the referral summary row's tap.
     */
    public ReferralsLoadedListener referralsListener;
    /**
     * Replaced by bindData; updateCardData reads dataUsageModel and bonusHistoryList from it.
     */
    public BonusScreenDataModel dataModel;

    /*
     *  Constructor(s)
     * */
    public BonusCardView(Context context, BonusScreenDataModel dataModel) {
        super(context);
        if (context instanceof ReferralsLoadedListener) {
            referralsListener = (ReferralsLoadedListener) context;
        }

        this.dataModel = dataModel;
    }

    @Override
    public int getViewType() {
        // Returns the card's layout resource as its view type.
        return R.layout.bonus_code_layout;
    }

    @Override
    public boolean hasHiddenHeader() {
        return true;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean hasAction() {
        return false;
    }

    @Override
    public View getView(View convertView, LayoutInflater layoutInflater, ViewGroup parent) {
        return super.getView(convertView, layoutInflater, parent);
    }

    @Override
    public void bindData(BaseDataModel dataModel) {
        // Null and non-bonus models are ignored, and the card keeps showing its previous data.
        if (dataModel == null || !(dataModel instanceof BonusScreenDataModel)) return;
        this.dataModel = (BonusScreenDataModel) dataModel;
        // A rebind refills with graph duration 0; the action button is refreshed only after the
        // new model is stored.
        updateCardData(false);
        updateActionButton();
    }

    @Override
    public void addContentView(View parentView) {
        // The history holder searches only inside the small_cardview child, while the minimized
        // holder searches the whole parent view.
        minimizedHolder = new MinimizedCardHolder(parentView);
        historyHolder =  new HistoryListHolder(parentView.findViewById(R.id.small_cardview));

        // The first fill animates the graph over 1000 ms.
        updateCardData(true);
    }

    public final void updateCardData(boolean willAnimate) {
        final DataUsageModel model = dataModel.dataUsageModel;

        // With no usage model nothing is refreshed: the tip check, the figures, the graph and the
        // history list all keep their previous state.
        if (model == null) return;

        View minimizedView = minimizedHolder.view;
        if (minimizedView != null) {
            UserGuide guide = new UserGuide(context);
            SharedPreferences prefs = guide.getPreferences();

            // While the flag is false the tip is posted 2000 ms later on the minimized view; only
            // the tip's dismiss callback sets the flag, so every update made before a dismissal
            // schedules the tip again.
            if (!prefs.getBoolean(BONUS_ACTIVE_TIP_NAME, false)) {
                minimizedHolder.view.postDelayed(new BonusTipRunnable(this, guide), 2000);
            }
        }

        // Setting data that is based on the current user's data usage
        boolean usageValidity = true;
        Logger2.forTag("BonusCardView")
                .log("updateDataOnMinimizedCardView isValid: " + usageValidity);

        UsageDataModel usage = model.getBonus();
       final MiniDataTotalHolder miniTotal = minimizedHolder.miniTotal;
        if (usageValidity) {
            DashboardMapper.applyTextColor(context, R.color.circlesText_02, miniTotal.typeInfo);
            miniTotal.typeInfo.setText(context.getResources().getString(R.string.data_type_total));

            // Without a bonus usage entry both figures show 0, formatted in kilobytes.
            UnitType unit = UnitType.kilobyte;
            if (usage != null) {
                unit = usage.getUnitType();
            }

            String remainingPostfix = context.getString(R.string.dashboard_remaning_data_postfix);
            String remainingData = UsageFormatter.formatUnit(usage != null ? usage.getLeft() : 0, unit);

            // Total is left plus used, in the usage's own unit; for example, used 300 and left 700
            // show 700 remaining and 1000 total.
            int totalData = 0;
            if (usage != null) {
                int dataUsed = usage.getUsed();
                int dataLeft = usage.getLeft();

                totalData = dataLeft + dataUsed;
            }
            String totalAmount = UsageFormatter.formatUnit(totalData, unit);

            // The remaining amount and its postfix are joined through a format string into the
            // left label's pre-text.
            miniTotal.leftInfo.setPreText(context.getString(R.string.dashboard_remaining_data_postfix_format, remainingData, remainingPostfix));
            miniTotal.totalInfo.setText(totalAmount);
        }
        // Creating data graph
        UsageDataModel graphUsage = model.getBonus();

        // The slice gets used and used + left, for example 300 and 1000; with no usage entry both
        // are 0.
        int graphTotalData = 0;
        if (graphUsage != null) {
            int dataUsed = graphUsage.getUsed();
            int dataLeft = graphUsage.getLeft();

            graphTotalData = dataUsed + dataLeft;
        }

        CustomDataGraph.SliceInput slice = new CustomDataGraph.SliceInput(
                graphUsage != null ? graphUsage.getUsed() : 0,
                graphTotalData,
                context.getResources().getColor(R.color.green),
                context.getResources().getColor(R.color.green_light));

        CustomDataGraph.GraphData graphData = new CustomDataGraph.GraphData();
        graphData.sliceInputs.add(slice);
        Logger2.forTag("BonusCardView").log("updateDataUsesGraphView small: " + "canAnimate : " + true);
        graphData.animateInner = true;
        // animateInner is always set, and only the duration changes: 1000 ms on the first fill and
        // 0 on a rebind.
        graphData.duration = willAnimate ? 1000 : 0;

        minimizedHolder.graph.setData(graphData);

        // BONUS HISTORY
        final BonusHistoryAdapter adapter = new BonusHistoryAdapter(context, dataModel.bonusHistoryList, referralsListener);
        historyHolder.historyList.setAdapter(adapter);
        // The list height is fitted to the new rows before the card is resized to its content.
        ViewUtils.fitListViewHeight(historyHolder.historyList);

        resizeCardToContent();

        // The disclaimer is shown only when at least one history entry has leaderboardIncluded
        // set.
        if (adapter.hasLeaderboard) {
            historyHolder.disclaimer.setVisibility(View.VISIBLE);
        } else {
            historyHolder.disclaimer.setVisibility(View.GONE);
        }
        historyHolder.disclaimer.setText(R.string.bonus_card_disclaimer);
    }

    /**
     * All rows are built once, in the constructor; nothing rebuilds them later, so BonusCardView
     * replaces the whole adapter when its data changes.
     */
    public static class BonusHistoryAdapter extends ItemAdapter {
        public List<BonusHistoryModel> bonusHistory;
        public boolean hasLeaderboard;

        public BonusHistoryAdapter(Context context, List<BonusHistoryModel> bonusHistory, ReferralsLoadedListener referralsListener) {
            super(context);

            // For a list that AppUtils.isEmptyList reports as empty, no rows are added,
            // bonusHistory stays null and hasLeaderboard stays false.
            if (AppUtils.isEmptyList(bonusHistory)) return;

            // Sorts the caller's list in place by BonusHistoryModel's natural order; both the row
            // order and the summary image follow this order.
            Collections.sort(bonusHistory);

            this.bonusHistory = bonusHistory;
            int totalCount = bonusHistory.size();

            List<BonusHistoryModel> referrals = new ArrayList<>();

            // Non-referral entries become rows in sorted order, while referrals are held back and
            // placed after them, either as one row or as one summary.
            for (int i = 0; i < totalCount; i++) {
                BonusHistoryItem item = new BonusHistoryItem(context, bonusHistory.get(i), false);

                if (!bonusHistory.get(i).bonusType.equals(BonusType.referral)) {
                    addItem(item);
                } else {
                    referrals.add(bonusHistory.get(i));
                }
                // hasLeaderboard becomes true at the first leaderboardIncluded entry and is not
                // reset.
                if (!this.hasLeaderboard) {
                    boolean isIncluded = bonusHistory.get(i).leaderboardIncluded;
                    if (isIncluded) {
                        this.hasLeaderboard = true;
                    }
                }
            }

            // A single referral keeps its own row, built with the flag set to true.
            if (referrals.size() == 1) {
                BonusHistoryItem item = new BonusHistoryItem(context, referrals.get(0), true);
                addItem(item);
            } else if (1 < referrals.size()){
                int totalReferralBonusData = 0;
                float totalDiscount = 0.0F;
                int newCount = 0;
                String lastImage = null;
                // Referrals whose bonusAddedDate is after this stored timestamp count toward the
                // new badge.
                long lastViewed = NotificationPreferences.getInstance().getBonusHistoryReferralsLastViewed();
                Date lastViewedDate = new Date(lastViewed);

                for (int j = 0; j < referrals.size(); j++) {
                    BonusHistoryModel model = referrals.get(j);
                    int bytes = model.bonusData.getValue();
                    // Values below the threshold get 2.4% added, and the int += float assignment
                    // truncates the result; for example, 100000 adds 2400.0 and becomes 102400.
                    if (bytes < 1024000.0F) {
                        float discount = bytes * 0.024F;
                        totalDiscount += discount;
                        bytes += discount;
                    }

                    totalReferralBonusData += bytes;

                    if (model.bonusType.equals(BonusType.referral)) {
                        if (model.bonusAddedDate.compareTo(lastViewedDate) > 0) {
                            newCount++;
                        }
                    }
                }

                // If the summed total is still below the same threshold, every added amount is
                // taken back out. For example, 100000 and 200000 become 102400 and 204800, total
                // 307200, and minus 7200 that gives 300000. Two entries of 500000 sum to 1024000,
                // which is not below the threshold, so the added 24000 stays.
                if (totalReferralBonusData < 1024000.0F) {
                    totalReferralBonusData -= totalDiscount;
                }

                // The image comes from the first referral in sorted order.
                lastImage = referrals.get(0).bonusImageId;

                ReferralTotalItem referralItem = new ReferralTotalItem(BonusHistoryAdapter.this, referrals, totalReferralBonusData, newCount, lastImage, referralsListener);
                addItem(referralItem);
            }
        }

        /**
         * Summary row for two or more referrals; all its values are fixed at construction, so
         * bindData has nothing to apply.
         */
        public class ReferralTotalItem extends AdapterItem {
            private final int totalData;
            private final String imageId;
            private final List<BonusHistoryModel> referrals;
            private final BonusHistoryAdapter adapter;
            private final ReferralsLoadedListener listener;
            private final int newCount;
            public ReferralItemHolder holder;

            public ReferralTotalItem(BonusHistoryAdapter adapter, List<BonusHistoryModel> referrals, int totalReferralBonusData, int non_viewedCount, String lastImage, ReferralsLoadedListener referralsListener) {
                this.adapter = adapter;
                this.referrals = referrals;
                this.totalData = totalReferralBonusData;
                this.newCount = non_viewedCount;
                this.imageId = lastImage;
                this.listener = referralsListener;
            }

            @Override
            public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
                // A recycled view brings its holder in its tag; holder always points at the view
                // rendered last.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.bonus_history_list_item_total_referrals, parent, false);
                    convertView.setTag(holder = new ReferralItemHolder(convertView));
                } else {
                    holder = (ReferralItemHolder) convertView.getTag();
                }

                String label = adapter.context.getString(R.string.bonus_history_list_referrals, String.valueOf(referrals.size()));

                holder.label.setText(label);
                holder.label.setTypeface(AppUtils.getRobotoTypeface(true));

                holder.bonusData.setText(String.format("+ %s *", UsageFormatter.formatUnit(totalData, UnitType.kilobyte)));

                // The badge appears only when at least one referral was added after the
                // last-viewed time.
                if (newCount > 0) {
                    holder.badgeCount.setVisibility(View.VISIBLE);

                    String badge = adapter.context.getString(R.string.bonus_history_list_referrals_new_label, String.valueOf(newCount));
                    holder.badgeCount.setText(badge);
                } else {
                    holder.badgeCount.setVisibility(View.GONE);
                }

                // With an empty base URL no address is built and the loader is given null, with
                // the referral icon set as the placeholder.
                String imageUrl = !TextUtils.isEmpty(BonusHistoryItem.IMAGE_BASE_URL) ? StringBuilders.startBuilder(BonusHistoryItem.IMAGE_BASE_URL).append(imageId).toString() : null;
                ImageLoader.with(holder.image)
                        .loadString(imageUrl)
                        .placeholder(BonusHistoryItem.getBonusIcon(BonusType.referral))
                        .into(holder.image);

                // A tap passes the whole referral list to the listener taken from the card's
                // Context.
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onReferralsLoaded(referrals);
                    }
                });

                // root is the inflated or recycled convertView.
                return holder.root;
            }

            @Override
            public void bindData(BaseDataModel data) {

            }

            @Override
            public int getViewType() {
                return R.layout.bonus_history_list_item_total_referrals;
            }

            /**
             * Caches the row's child views, so a recycled row skips the id lookups.
             */
            public class ReferralItemHolder {
                public final TextView label;
                public final View root;
                public final TextView bonusData;
                public final ImageView image;
                public final TextView badgeCount;

                public ReferralItemHolder(View root) {
                    this.label = root.findViewById(R.id.bonus_history_list_item_total_referrals_label);
                    this.root = root;
                    this.bonusData = root.findViewById(R.id.bonus_history_list_item_total_referrals_bonus_data);
                    this.image = root.findViewById(R.id.bonus_history_list_item_total_referrals_image);
                    this.badgeCount = root.findViewById(R.id.bonus_history_list_item_total_referrals_notification_badge_count);
                }
            }
        }
    }

    /**
     * view is the card's parent view; it also anchors the tip and receives its delayed post.
     */
    public static class MinimizedCardHolder {
        public final View view;
        public final CustomDataGraph graph;
        public final MiniDataTotalHolder miniTotal;

        public MinimizedCardHolder(View parentView) {
            view = parentView;
            graph = parentView.findViewById(R.id.graphview_container);
            miniTotal = new MiniDataTotalHolder(parentView.findViewById(R.id.mini_data_total));
        }
    }

    /**
     * Colours and bold styles are applied once here, so each refill only changes text.
     */
    public static class MiniDataTotalHolder {
        public final TextView typeInfo;
        public final CustomGroupTextView leftInfo;
        public final CustomGroupTextView totalInfo;
        public final View dotIndicator;

        public MiniDataTotalHolder(View view) {
            dotIndicator = view.findViewById(R.id.data_dot_indicator);
            leftInfo = view.findViewById(R.id.data_left_info_text);
            typeInfo = view.findViewById(R.id.data_type_info_text);
            totalInfo = view.findViewById(R.id.total_info_text);

            leftInfo.setPreTextColorRes(R.color.green);
            leftInfo.setPreTextBold(true);
            totalInfo.setPreTextColorRes(R.color.green);
            totalInfo.setPreTextBold(true);
            totalInfo.setTextColor(R.color.green);
            totalInfo.setTextBold(true);
        }
    }

    public static class HistoryListHolder {
        public final ListView historyList;
        public final TextView disclaimer;

        public HistoryListHolder(View root) {
            historyList = root.findViewById(R.id.bonus_history_list);
            disclaimer = root.findViewById(R.id.bonus_disclaimer);
        }
    }
}
