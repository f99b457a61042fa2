/*
 * Holds the user's referral state as public final fields: a status code, the current and old
 * referral codes, discount and waive prices, and bonus data for referrals in general and for the
 * first referral, each with its own recurrence flag. It also holds the list of referrals and a
 * nested ShareDetails object with the text used when sharing. Every value is set once in the
 * constructor, and the class has no logic.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.List;

public class ReferralDataModel implements Serializable {
    private static final long serialVersionUID = 1534204800L;
    public final int statusCode;
    public final String referralCode;
    public final PriceModel discountPrice;
    public final PriceModel waivePrice;
    public final BasicDataModel bonusDataModel;
    public final BasicDataModel firstReferralBonusDataModel;
    public final List<ReferralModel> referralModelList;
    public final ShareDetails shareDetails;
    public final boolean isRecurrent;
    public final boolean firstReferralIsRecurrent;
    public final String oldReferralCode;

    /**
     * The parameter order differs from the field order: waivePrice comes after shareDetails, and
     * each bonus data model is followed by its recurrence flag. Because PriceModel and
     * BasicDataModel arguments appear more than once, passing them in the wrong order still
     * compiles.
     */
    public ReferralDataModel(int statuscode, String referralCode, PriceModel discountPrice,
                             BasicDataModel bonusDataModel, boolean isRecurrent,
                             BasicDataModel firstReferralBonusDataModel, boolean firstReferralIsRecurrent,
                             List<ReferralModel> referralModelList, ShareDetails shareDetails, PriceModel waivePrice,
                             String oldReferralCode) {
        this.statusCode = statuscode;
        this.referralCode = referralCode;
        this.discountPrice = discountPrice;
        this.bonusDataModel = bonusDataModel;
        this.firstReferralBonusDataModel = firstReferralBonusDataModel;
        this.referralModelList = referralModelList;
        this.shareDetails = shareDetails;
        this.isRecurrent = isRecurrent;
        this.firstReferralIsRecurrent = firstReferralIsRecurrent;
        this.waivePrice = waivePrice;
        this.oldReferralCode = oldReferralCode;
    }

    /**
     * Being a static nested class, ShareDetails can be created and serialized on its own, without
     * an outer ReferralDataModel instance.
     */
    public static class ShareDetails implements Serializable {
        /**
         * It has its own serialVersionUID, separate from the outer class's, because serialization
         * versions each class on its own.
         */
        private static final long serialVersionUID = 1540255748L;
        public final String facebookTitle;
        public final String facebookDescription;
        public final String normalDescription;
        public final String bannerTitle;
        public final String bannerText;
        public final String remindDescription;
        public final String permissionPopupTitle;
        public final String permissionPopupDescription;

        /**
         * The eight consecutive String parameters are assigned by position, so putting two in the
         * wrong order compiles without error and only shows up as wrong text.
         */
        public ShareDetails(String facebookTitle, String facebookDescription, String normalDescription,
                            String bannerTitle, String bannerText, String remindDescription,
                            String permissionPopupTitle, String permissionPopupDescription) {
            this.facebookTitle = facebookTitle;
            this.facebookDescription = facebookDescription;
            this.normalDescription = normalDescription;
            this.bannerTitle = bannerTitle;
            this.bannerText = bannerText;
            this.remindDescription = remindDescription;
            this.permissionPopupTitle = permissionPopupTitle;
            this.permissionPopupDescription = permissionPopupDescription;
        }
    }
}
