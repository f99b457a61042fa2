/*
 * Immutable pair of a mobile network code and a mobile country code, both kept as plain ints set
 * by the constructor.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * A mobile network and country code pair.
 */
public class MncMccModel implements Serializable {

    /**
     * As an int, a code keeps no leading zeros, so codes written 01 and 1 give the same value.
     */
    private final int mnc;
    private final int mcc;

    public MncMccModel(int mnc, int mcc) {
        this.mnc = mnc;
        this.mcc = mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public int getMcc() {
        return mcc;
    }
}
