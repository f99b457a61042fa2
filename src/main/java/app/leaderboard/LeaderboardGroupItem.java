/*
 * Shows one leaderboard as a card holding a ListView of its members. bindView builds a fresh
 * LeaderboardListAdapter on each bind and gives the ListView an explicit height from the row
 * count. Collapsed, it shows up to three rows, a "show more" label and an expand button that
 * reports to the listener; expanded, it shows every member. The adapter sorts the model's user
 * list in place and moves the self user to the front. It then creates GoldenCircleLeaderItem or
 * LeaderboardListItem rows; only the first row carries the board's position and ticket or bonus
 * figures.
 */
package app.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alsabex.api.model.account.LeaderBoardModel;
import com.alsabex.api.model.account.LeaderUserModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.LeaderboardFragment2;

import app.home2.AdapterItem;
import app.home2.ItemAdapter;
import app.animation.AppUtils;
import app.animation.ViewUtils;
import app.viewmodel2.DashboardMapper;

import java.util.Collections;
import java.util.List;

public class LeaderboardGroupItem extends AdapterItem {
    public GroupViewHolder viewHolder;
    public Context context;
    public LeaderBoardModel leaderBoard;
    /**
     * Null when the second constructor is used, which makes the expand button inert.
     */
    public LeaderboardFragment2.LeaderboardListener  listener;
    public boolean highlightSelf;
    /**
     * False under the first constructor, so that form always starts collapsed.
     */
    public boolean showAll;

    public LeaderboardGroupItem(Context context, LeaderBoardModel leaderBoard, LeaderboardFragment2.LeaderboardListener listener, boolean highlightSelf) {
        super();
        this.context = context;
        this.leaderBoard = leaderBoard;
        this.listener = listener;
        this.highlightSelf = highlightSelf;
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        // A fresh view is inflated and bound only when no holder exists yet. When a holder already
        // exists, the earlier root is returned without rebinding.
        if(convertView == null) {
            if(viewHolder == null) {
                convertView = inflater.inflate(R.layout.leaderboard_details_group_cardview,parent,false);
                viewHolder = new GroupViewHolder(convertView);
                convertView.setTag(viewHolder);
                bindView();
            }
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
            bindView();
        }
        return viewHolder.root;
    }

    public final void bindView() {

        // An empty list skips binding, so the list keeps whatever adapter and height it already
        // had.
        if(AppUtils.isEmptyList(leaderBoard.leaderUserList)){
            return;
        }

        int total = leaderBoard.leaderUserList.size();

        int DEFAULT_VISIBLE_COUNT = 3;
        int visibleCount = showAll ? total : DEFAULT_VISIBLE_COUNT;

        // Building the adapter re-sorts and reorders leaderBoard.leaderUserList itself, so every
        // bind changes the shared model list.
        LeaderboardListAdapter leaderboardListAdapter = new LeaderboardListAdapter(context,leaderBoard,visibleCount,showAll,highlightSelf);
        viewHolder.listView.setAdapter(leaderboardListAdapter);

        ListView listView = viewHolder.listView;
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        int listHeight = 0;

        if(!showAll) {
            // shown is the smaller of total and 3. With 8 members that gives shown 3, and the
            // label reports 5 more.
            int shown = (total > DEFAULT_VISIBLE_COUNT) ? DEFAULT_VISIBLE_COUNT : total;

            if(shown > 0) {
                String showMore = context.getString(R.string.leaderboard_show_more, String.valueOf(total - shown));
                viewHolder.expandText.setText(showMore);
            }
            // Each row is counted as 72dp, converted to pixels, together with the divider height.
            listHeight = DashboardMapper.calculateHeight(shown, 1, listView.getDividerHeight(), shown * ViewUtils.dpToPx(context, 72));
        } else {
            listHeight = DashboardMapper.calculateHeight(total, 1, listView.getDividerHeight(), total * ViewUtils.dpToPx(context, 72));
        }

        params.height =  listHeight;
        listView.setLayoutParams(params);

        // The button is hidden with three or fewer members, even though its label text was still
        // set.
        boolean expandAvailable = (total > 3 && !showAll);
        viewHolder.expandButton.setVisibility(expandAvailable ? View.VISIBLE : View.GONE);

        // The card never flips showAll itself; it only passes the board and highlightSelf to the
        // listener.
        viewHolder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onLeaderboardUpdated(leaderBoard,highlightSelf);
                }
            }
        });
    }

    public LeaderboardGroupItem(Context context, LeaderBoardModel leaderBoard, boolean showAll, boolean highlightSelf) {
        this.context = context;
        this.leaderBoard = leaderBoard;
        this.showAll = showAll;
        this.highlightSelf = highlightSelf;
    }

    @Override
    public int getViewType() {
        return R.layout.leaderboard_details_group_cardview;
    }

    @Override
    public void bindData(BaseDataModel item) {

    }

    public class GroupViewHolder {
        public final View root;
        public final ListView listView;
        public final View expandButton;
        public final TextView expandText;

        public GroupViewHolder (View view) {
            root = view;
            listView = (ListView) view.findViewById(R.id.leaders_group_list_view);
            expandButton = view.findViewById(R.id.group_expand_action);
            expandText = (TextView) view.findViewById(R.id.group_expand_action_text);
        }
    }

    /**
     * Inner class so the items it creates share the card's context.
     */
    public class LeaderboardListAdapter extends ItemAdapter {

        public LeaderboardListAdapter(Context context, LeaderBoardModel leaderBoard,int visibleCount,boolean showAll,boolean highlightSelf) {

            super(context);

            final List<LeaderUserModel> leaderUserList = leaderBoard.leaderUserList;
            if(AppUtils.isEmptyList(leaderUserList)) {
                return;
            }

            // Ordering comes from LeaderUserModel's own comparison and is applied to the model's
            // list in place.
            Collections.sort(leaderUserList);

            // These board-level figures are shown only on row 0, which after the reordering below
            // is the self user if one exists.
            int displayRank = leaderBoard.position;
            int ticketCount = leaderBoard.ticketCount;
            double dataBonus = leaderBoard.bonusDataGb;

            int size = leaderUserList.size();

            // Move the current user to the top of the list
            if(size > 1){
                int index = -1;
                for(int i = 0;  i < leaderUserList.size(); i++ ){
                    LeaderUserModel userModel = leaderUserList.get(i);

                    if(userModel.self){
                        index = i;
                        break;
                    }
                }

                if(index != -1){
                    LeaderUserModel selfUserModel = leaderUserList.get(index);
                    leaderUserList.remove(index);
                    leaderUserList.add(0, selfUserModel);
                }
            }

            // Caps the row count at visibleCount; with 5 users collapsed, 3 rows are built.
            size = (size >= visibleCount) ? visibleCount : size;
            // Every row gets displayRank as its position, so all borders share one colour. showAll
            // is passed as hideRank, so the expanded view hides every rank badge. Rows after the
            // first get -1 for rank and tickets or bonus, which hides those elements.
            if(highlightSelf) {
                for (int i = 0; i < size; i++) {
                    final LeaderUserModel leaderUserModel = leaderUserList.get(i);
                    if (i == 0) {
                        addItem(new GoldenCircleLeaderItem(context, displayRank, ticketCount, displayRank, leaderUserModel, showAll));
                    } else {
                        addItem(new GoldenCircleLeaderItem(context, -1, -1, displayRank, leaderUserModel, showAll));
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    final LeaderUserModel leaderUserModel = leaderUserList.get(i);
                    if (i == 0) {
                        addItem(new LeaderboardListItem(context, displayRank, dataBonus, displayRank, leaderUserModel, showAll));
                    } else {
                        addItem(new LeaderboardListItem(context, -1, -1, displayRank, leaderUserModel, showAll));
                    }
                }
            }

        }
    }
}
