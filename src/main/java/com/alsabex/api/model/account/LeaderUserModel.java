/*
 * Holds one leaderboard entry: nickname, picture, service instance number and a self flag marking
 * the current user. compareTo sorts entries by nickname without regard to case.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

public class LeaderUserModel implements Serializable, Comparable {

    public final String nickname;
    public final String picture;
    public final boolean self;
    public final String serviceInstanceNumber;

    public LeaderUserModel(String nickname, String picture, String serviceInstanceNumber, boolean self) {
        this.nickname = nickname;
        this.picture = picture;
        this.self = self;
        this.serviceInstanceNumber = serviceInstanceNumber;
    }

    /**
     * Both nicknames are lower-cased with the default locale before comparing, so "alice" sorts
     * before "Bob". A null argument, or a null nickname on either side, gives 0.
     */
    @Override
    public int compareTo(Object another) {
        LeaderUserModel m = (LeaderUserModel) another;
        int diff = 0;
        if (m != null) {
            if (nickname != null && m.nickname != null) {
                diff = nickname.toLowerCase().compareTo(m.nickname.toLowerCase());
            }
        }
        return diff;
    }
}
