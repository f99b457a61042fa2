/*
 * Holds the user's leaderboard standing: rank position, number of people, bonus data in GB, the
 * leading users, the related service instance numbers and a ticket count. compareTo sorts boards
 * by ascending position.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.List;

public class LeaderBoardModel implements Serializable, Comparable {

    public final int position;
    public final int peopleCount;
    public final double bonusDataGb;
    public final List<LeaderUserModel> leaderUserList;
    public final List<String> serviceInstanceNumberList;
    public final int ticketCount;

    public LeaderBoardModel(int position, int peopleCount, double bonusDataGb, List<LeaderUserModel> leaderUserList,
                            List<String> serviceInstanceNumberList, int ticketCount) {
        this.position = position;
        this.peopleCount = peopleCount;
        this.bonusDataGb = bonusDataGb;
        this.leaderUserList = leaderUserList;
        this.serviceInstanceNumberList = serviceInstanceNumberList;
        this.ticketCount = ticketCount;
    }

    /**
     * Positions 1 and 4 give -1, equal positions give 0, and a null argument also gives 0. Any
     * argument that is not a LeaderBoardModel makes the cast throw ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        LeaderBoardModel m = (LeaderBoardModel) another;
        int diff = 0;
        if (m != null) {
            if (position < m.position)
                diff = -1;
            else if (position > m.position)
                diff = 1;
        }
        return diff;
    }
}
