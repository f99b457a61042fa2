/*
 * Collects the addons a user holds: one ExtraAddonModel each for calls, data and SMS, lists of
 * general and boost addons, and the bonuses. Each getter returns the stored reference as is, and
 * nothing is checked, so any of them may be null.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.List;

/**
 * Addons the user is subscribed to.
 */
public class SubscribedAddon implements Serializable {

    private final ExtraAddonModel extraCalls;
    private final ExtraAddonModel extraData;
    private final ExtraAddonModel extraSms;
    private final List<GeneralAddonModel> general;
    private final List<BoostAddonModel> boosts;
    private final BonusModel bonuses;

    /**
     * The first three arguments come in the order calls, data, SMS; swapping them swaps what
     * getCallsAddon, getDataAddon and getSmsAddon return.
     */
    public SubscribedAddon(ExtraAddonModel extraCalls, ExtraAddonModel extraData, ExtraAddonModel extraSms, List<GeneralAddonModel> general, List<BoostAddonModel> boosts, BonusModel bonuses) {
        this.extraCalls = extraCalls;
        this.extraData = extraData;
        this.extraSms = extraSms;
        this.general = general;
        this.boosts = boosts;
        this.bonuses = bonuses;
    }

    public List<BoostAddonModel> getBoosts() {
        return boosts;
    }

    public ExtraAddonModel getDataAddon() {
        return extraData;
    }

    public ExtraAddonModel getCallsAddon() {
        return extraCalls;
    }

    public ExtraAddonModel getSmsAddon() {
        return extraSms;
    }

    public BonusModel getBonus() {
        return bonuses;
    }

    public List<GeneralAddonModel> getGeneralAddons() {
        return general;
    }
}
