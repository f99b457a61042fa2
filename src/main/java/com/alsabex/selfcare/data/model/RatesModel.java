package com.alsabex.selfcare.data.model;

import com.alsabex.api.model.account.RateContainerModel;

/**
 * The rates of a plan: its code, plan id, number prefix, providers text, and the rate groups for
 * the app, the two international dialling prefixes and roaming (each may be null).
 */
public class RatesModel extends BaseDataModel {
    public final int code;
    public final int planID;
    public final String prefix;
    public final String providers;
    public final RateContainerModel gentwo;
    public final RateContainerModel idd002;
    public final RateContainerModel idd021;
    public final RateContainerModel roaming;

    public RatesModel(int code, int planID, String prefix, String providers, RateContainerModel gentwo,
                      RateContainerModel idd002, RateContainerModel idd021, RateContainerModel roaming) {
        this.code = code;
        this.planID = planID;
        this.prefix = prefix;
        this.providers = providers;
        this.gentwo = gentwo;
        this.idd002 = idd002;
        this.idd021 = idd021;
        this.roaming = roaming;
    }
}
