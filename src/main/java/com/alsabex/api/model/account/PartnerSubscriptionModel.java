package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * A partner the user can subscribe to for bonus data: whether subscribed, its texts, the app and
 * store links per platform, when it was last updated, its current cycle and total bonus.
 */
public class PartnerSubscriptionModel implements Serializable {
    public final boolean subscribed;
    public final String partnerId;
    public final String name;
    public final String title;
    public final String subTitle;
    public final String description;
    public final String disclaimer;
    public final Deeplinks deeplinks;
    public final String buttonTitle;
    public final Date lastUpdated;
    public final PartnerCurrentCycleModel currentCycle;
    public final PartnerTotalBonusModel totalBonus;

    public PartnerSubscriptionModel(boolean subscribed, String partnerId, String name, String title, String subTitle,
                                    String description, String disclaimer, Deeplinks deeplinks, String buttonTitle,
                                    Date lastUpdated, PartnerCurrentCycleModel currentCycle,
                                    PartnerTotalBonusModel totalBonus) {
        this.subscribed = subscribed;
        this.partnerId = partnerId;
        this.name = name;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.disclaimer = disclaimer;
        this.deeplinks = deeplinks;
        this.buttonTitle = buttonTitle;
        this.lastUpdated = lastUpdated;
        this.currentCycle = currentCycle;
        this.totalBonus = totalBonus;
    }

    /** The partner app's link and its store page, for one platform. */
    public static class Deeplink implements Serializable {
        public final String appLink;
        public final String storeLink;

        public Deeplink(String appLink, String storeLink) {
            this.appLink = appLink;
            this.storeLink = storeLink;
        }
    }

    public static class Deeplinks implements Serializable {
        public final Deeplink android;
        public final Deeplink iOS;

        public Deeplinks(Deeplink android, Deeplink iOS) {
            this.android = android;
            this.iOS = iOS;
        }
    }
}
