/*
 * Sorts bonus grants into three lists by kind (data, calls and sms), each held as passed to the
 * constructor. The getters return those same list objects, so a change made through one is seen by
 * every holder of this model.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.List;

/**
 * Bonus data, calls and sms.
 */
public class BonusModel implements Serializable {

    private final List<BonusDataModel> data;
    private final List<BonusDataModel> calls;
    private final List<BonusDataModel> sms;

    /**
     * No list is copied or checked, so a null argument comes back as null from its getter.
     */
    public BonusModel(List<BonusDataModel> data, List<BonusDataModel> calls, List<BonusDataModel> sms) {
        this.data = data;
        this.calls = calls;
        this.sms = sms;
    }

    public List<BonusDataModel> getData() {
        return data;
    }

    public List<BonusDataModel> getCalls() {
        return calls;
    }

    public List<BonusDataModel> getSms() {
        return sms;
    }
}
