package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * The user's leaderboard standing: bonus data earned (GB), count and position, the data still
 * needed to reach the next place (GB), and the golden tickets standing.
 */
public class LeaderScoreRating implements Serializable {
    public final double bonusDataGB;
    public final int count;
    public final int position;
    public final double needToReachGB;
    public final boolean goldenTickets;
    public final int goldenTicketsCount;
    public final int goldenTicketsPosition;

    public LeaderScoreRating(double bonusDataGB, int count, int position, double needToReachGB,
                             boolean goldenTickets, int goldenTicketsCount, int goldenTicketsPosition) {
        this.bonusDataGB = bonusDataGB;
        this.count = count;
        this.position = position;
        this.needToReachGB = needToReachGB;
        this.goldenTickets = goldenTickets;
        this.goldenTicketsCount = goldenTicketsCount;
        this.goldenTicketsPosition = goldenTicketsPosition;
    }
}
