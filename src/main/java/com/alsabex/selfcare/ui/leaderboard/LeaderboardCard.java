/*
 * Shows a leaderboard card with two radio tabs, one for the referrer list and one for the golden
 * circle list, above a list of leaders. getView inflates the card layout once and keeps a view
 * holder. bindLeaderboardData fills the list from whichever tab is checked and reports that tab to
 * the fragment. It also installs a tab-change listener that rebuilds the list from the data passed
 * to that same bind call. LeaderboardAdapter sorts the chosen list and turns each entry into a
 * LeaderboardGroupItem.
 */
package com.alsabex.selfcare.ui.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.alsabex.api.model.account.LeaderBoardModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.LeaderboardFragment2;
import com.alsabex.selfcare.ui.widget.HomeListView;

import app.animation.AppUtils;
import app.animation.ViewUtils;
import app.leaderboard.LeaderboardGroupItem;

import java.util.Collections;
import java.util.List;

import app.home2.AdapterItem;
import app.home2.ItemAdapter;

public class LeaderboardCard extends AdapterItem {

    public Context context;
    public LeaderboardViewHolder holder;

    public LeaderBoardScreenData leaderBoardData;
    public LeaderboardFragment2.LeaderboardListener listener;

    /**
     * bindLeaderboardData casts this to LeaderboardFragment2, so any other implementation causes a
     * ClassCastException.
     */
    public LeaderboardTabListener tabListener;

    public LeaderboardCard(Context context,
                           LeaderBoardScreenData leaderBoardData,
                           LeaderboardFragment2.LeaderboardListener listener,
                           LeaderboardTabListener tabListener) {
        this.context = context;
        this.leaderBoardData = leaderBoardData;
        this.listener = listener;
        this.tabListener = tabListener;
    }

    public class LeaderboardViewHolder {

        public final View rootView;
        public final HomeListView listView;
        public LeaderboardViewHolder(View rootView) {

            this.rootView = rootView;
            this.listView = (HomeListView) rootView.findViewById(R.id.leaders_list_view);
            this.tabGroup = (RadioGroup) rootView.findViewById(R.id.leaderboard_details_cardview_tabs);
            this.topReferrersButton = (RadioButton) rootView.findViewById(R.id.leaderboard_details_cardview_tabs_top_referrers);
            this.goldenCircleButton = (RadioButton) rootView.findViewById(R.id.leaderboard_details_cardview_tabs_golden_circle);
        }

        public final RadioGroup tabGroup;
        public final RadioButton topReferrersButton;
        public final RadioButton goldenCircleButton;
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {

        // There are three cases. With no recycled view and no holder, the layout is inflated and
        // bound. With no recycled view but an existing holder, the cached root view is returned
        // without rebinding. With a recycled view, its tagged holder is reused and rebound.
        if (convertView == null) {

            //Inflate the content
            if (holder == null) {
                convertView = inflater.inflate(R.layout.leaderboard_details_cardview, parent, false);
                holder = new LeaderboardViewHolder(convertView);
                convertView.setTag(holder);

                //Bind child content
                bindLeaderboardData(leaderBoardData);
            }
        }
        else {
            holder = (LeaderboardViewHolder) convertView.getTag();
            bindLeaderboardData(leaderBoardData);
        }

        return holder.rootView;
    }

    @Override
    public int getViewType() {
        // The layout id doubles as the view type, so only views inflated from this layout are
        // recycled into this card.
        return R.layout.leaderboard_details_cardview;
    }

    @Override
    public void bindData(BaseDataModel model) {

        // Models of any other type are ignored and the current data stays bound.
        if (model instanceof LeaderBoardScreenData) {
            leaderBoardData = (LeaderBoardScreenData) model;
            bindLeaderboardData(leaderBoardData);
        }
    }

    /**
     * holder must already exist, meaning getView has run at least once; otherwise holder is null
     * and this throws.
     */
    public final void bindLeaderboardData(LeaderBoardScreenData data) {

        // If neither tab is checked (id -1), neither branch runs and the list keeps its previous
        // adapter.
        if (holder.tabGroup.getCheckedRadioButtonId() == R.id.leaderboard_details_cardview_tabs_top_referrers) {
            LeaderboardAdapter adapter = new LeaderboardAdapter(context, data.leaderboard,
                    listener, false);
            holder.listView.setAdapter(adapter);
        }
        else if (holder.tabGroup.getCheckedRadioButtonId() == R.id.leaderboard_details_cardview_tabs_golden_circle) {
            LeaderboardAdapter adapter = new LeaderboardAdapter(context, data.goldenCircleLeaderboard,
                    listener, true);
            holder.listView.setAdapter(adapter);
        }

        // The list is resized to fit its rows after each adapter change.
        ViewUtils.fitListViewHeight(holder.listView);

        ((LeaderboardFragment2) tabListener).onTabSelected(holder.tabGroup.getCheckedRadioButtonId());

        // The listener is replaced on every bind and captures that call's data, so later tab
        // switches always show the most recently bound lists.
        holder.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.leaderboard_details_cardview_tabs_top_referrers:
                        // The checked tab gets white text and the other tab blue, as a manual
                        // highlight.
                        holder.goldenCircleButton.setTextColor(ContextCompat.getColor(context, R.color.blue));
                        holder.topReferrersButton.setTextColor(ContextCompat.getColor(context, R.color.white));

                        holder.listView.setAdapter(new LeaderboardAdapter(context, data.leaderboard,
                                listener, false));

                        ((LeaderboardFragment2) tabListener).onTabSelected(checkedId);
                        ViewUtils.fitListViewHeight(holder.listView);
                        break;
                    case R.id.leaderboard_details_cardview_tabs_golden_circle:
                        holder.goldenCircleButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.topReferrersButton.setTextColor(ContextCompat.getColor(context, R.color.blue));

                        holder.listView.setAdapter(new LeaderboardAdapter(context, data.goldenCircleLeaderboard,
                                listener, true));

                        ((LeaderboardFragment2) tabListener).onTabSelected(checkedId);
                        ViewUtils.fitListViewHeight(holder.listView);
                }
            }
        });

    }

    public class LeaderboardAdapter extends ItemAdapter {

        /**
         * The flag is true only for the golden circle list and is passed on to every row.
         */
        public LeaderboardAdapter(Context context, List<LeaderBoardModel> list, LeaderboardFragment2.LeaderboardListener listener, boolean isGoldenCircleHostReference) {
            super(context);

            // An empty list leaves the adapter with no items.
            if (AppUtils.isEmptyList(list)) {
                return;
            }

            // Sorts the caller's list in place using LeaderBoardModel's natural ordering, so the
            // list held in the screen data is reordered too.
            Collections.sort(list);
            for (LeaderBoardModel item : list) {
                addItem(new LeaderboardGroupItem(context, item, listener, isGoldenCircleHostReference));
            }
        }
    }

    /**
     * Marker type for the tab callback; callers actually need a LeaderboardFragment2, because of
     * the cast in bindLeaderboardData.
     */
    public static interface LeaderboardTabListener {

    }
}
