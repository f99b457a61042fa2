package com.alsabex.selfcare.data.model;

import com.alsabex.api.model.account.LeaderBoardModel;

import java.util.List;

/**
 * The leaderboard screen's two lists: the main leaderboard and the golden circle one.
 */
public class LeaderBoardScreenData extends BaseDataModel {
    public final List<LeaderBoardModel> leaderboard;
    public final List<LeaderBoardModel> goldenCircleLeaderboard;

    public LeaderBoardScreenData(List<LeaderBoardModel> leaderboard, List<LeaderBoardModel> goldenCircleLeaderboard) {
        this.leaderboard = leaderboard;
        this.goldenCircleLeaderboard = goldenCircleLeaderboard;
    }
}
