/*
 * Manages the sections of the leaderboard screen. It holds the latest screen data and creates the
 * BOARD card from it only if that card is not already present.
 */
package com.alsabex.selfcare.ui.leaderboard;

import android.content.Context;

import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import com.alsabex.selfcare.ui.fragment.LeaderboardFragment2;

import app.home2.SectionManager;

public class LeaderboardCardContainer extends SectionManager {

    public enum CardIds {
        INFO,
        BOARD
    }

    public Context context6;
    public LeaderBoardScreenData leaderBoardData;
    public LeaderboardFragment2.LeaderboardListener listener;
    public LeaderboardCard.LeaderboardTabListener tabListener;

    public LeaderboardCardContainer(Context context,
                                    LeaderBoardScreenData leaderBoardData,
                                    LeaderboardFragment2.LeaderboardListener listener,
                                    LeaderboardCard.LeaderboardTabListener tabListener) {
        super(context);

        this.context6 = context;
        this.leaderBoardData = leaderBoardData;
        this.listener = listener;
        this.tabListener = tabListener;
    }

    @Override
    public void bindModel(BaseDataModel model) {

        // Any model that is not LeaderBoardScreenData throws a ClassCastException here.
        leaderBoardData = (LeaderBoardScreenData) model;

        // Ensures the BOARD card exists before the superclass binds the model.
        onListViewAttached();

        super.bindModel(model);
    }

    @Override
    public void onListViewAttached() {

        if (!hasItemFor(CardIds.BOARD)) {
            // The card is keyed by the BOARD ordinal (1). The INFO id is not added by this class.
            addItem(CardIds.BOARD.ordinal(), new LeaderboardCard(context6, leaderBoardData, listener, tabListener), false);
        }
    }
}
