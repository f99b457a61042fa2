/*
 * Value object for one add-on offer or subscription. The constructor copies every argument into
 * fields, and a small set of getters exposes some of them. compareTo orders add-ons by order id
 * and then by title, so a list of them can be sorted for display. An add-on can hold nested
 * add-ons through mSubAddonList, and hasData tells whether it carries a data allowance.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GeneralAddonModel implements Comparable, Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while it stays the same; if it
     * changes, reading older serialized forms fails with InvalidClassException.
     */
    private static final long serialVersionUID = 1534204800L;

    public final String freePackageId;
    public final String blockedByPackageId;
    public final String blockedByPackageMessage;
    public final String unsubscribePackageId;
    public final String mFooter;
    public final String mOptionDescription;
    private final boolean mCurrentChargeToBill;
    private final Date mDate;
    public final EffectType subEffect;
    public final EffectType unSubEffect;
    public final Date expiryDate;
    public final Date startDate;
    public final boolean future;
    public final boolean current;
    public final boolean mIsPending;
    /**
     * The list reference is kept exactly as passed in, so it may be null, and later changes to
     * that list show through here.
     */
    public final List<GeneralAddonModel> mSubAddonList;
    private final PaymentType mPaymentType;
    private final String mId;
    private final String mTitle;
    private final String mSubtitle;
    private final String mShortDescriotion;
    private final String mFullDescription;
    private final PriceModel mPrice;
    private final int mOrderId;
    private final boolean mActionAvailable;
    private final boolean advancedPayment;
    private final boolean remindUserNonProratedCharge;
    private final boolean mRecurrent;
    private final boolean mBeta;
    private final double dataKb;
    public final String mButtonTitle;
    private final String mDisclaimer;

    /**
     * Several arguments are stored under different names: neededFreePackage goes to freePackageId,
     * hasActivePackage to blockedByPackageId, hasActivePackageMsg to blockedByPackageMessage, and
     * forUnsubscribeAutoRenewedPackage to unsubscribePackageId. Many neighbouring parameters share
     * a type (String, boolean, Date), so swapping two of them still compiles. No value is checked,
     * so nulls are stored as they are.
     */
    public GeneralAddonModel(String id, String title, String subtitle, String buttonTitle, String shortDescription, String fullDescription,
                             PriceModel priceModel, PaymentType paymentType, int orderId, boolean isActionAvailable, boolean isRecurrent,
                             String disclaimer, Date date, EffectType subEffect, EffectType unSubEffect, Date expiryDate, Date startDate, boolean future,
                             boolean current, List<GeneralAddonModel> subAddonModelList, boolean isPending,
                             boolean isMarkedAsBeta, double dataKb, boolean advancedPayment, boolean remindUserNonProratedCharge,
                             String neededFreePackage, String hasActivePackage, String hasActivePackageMsg,
                             String forUnsubscribeAutoRenewedPackage, String footer, String optionDescription, boolean currentChargeToBill) {
        this.mId = id;
        this.mTitle = title;
        this.mSubtitle = subtitle;
        this.mShortDescriotion = shortDescription;
        this.mFullDescription = fullDescription;
        this.mPrice = priceModel;
        this.mPaymentType = paymentType;
        this.mOrderId = orderId;
        this.mActionAvailable = isActionAvailable;
        this.mRecurrent = isRecurrent;
        this.mDisclaimer = disclaimer;
        this.mDate = date;
        this.subEffect = subEffect;
        this.unSubEffect = unSubEffect;
        this.expiryDate = expiryDate;
        this.startDate = startDate;
        this.future = future;
        this.current = current;
        this.mSubAddonList = subAddonModelList;
        mIsPending = isPending;
        mBeta = isMarkedAsBeta;
        this.dataKb = dataKb;
        this.advancedPayment = advancedPayment;
        this.remindUserNonProratedCharge = remindUserNonProratedCharge;
        this.freePackageId = neededFreePackage;
        this.blockedByPackageId = hasActivePackage;
        this.blockedByPackageMessage = hasActivePackageMsg;
        this.unsubscribePackageId = forUnsubscribeAutoRenewedPackage;
        mFooter = footer;
        mOptionDescription = optionDescription;
        mCurrentChargeToBill = currentChargeToBill;
        mButtonTitle = buttonTitle;
    }

    public String getFullDescription() {
        return mFullDescription;
    }

    public String getId() {
        return mId;
    }

    /**
     * The cast throws ClassCastException for any other type, and reading m.mOrderId throws
     * NullPointerException for null. A lower mOrderId sorts first. Equal ids fall back to a
     * case-sensitive title comparison: ids 2 and 5 give -1, while ids 3 and 3 with titles "Alpha"
     * and "Beta" give a negative value.
     */
    @Override
    public int compareTo(Object another) {
        GeneralAddonModel m = (GeneralAddonModel) another;
        int diff = 0;

        if (mOrderId != m.mOrderId) {
            // Returning -1 or 1 instead of subtracting the ids avoids int overflow, which could
            // occur with, for example, Integer.MIN_VALUE minus a positive id.
            diff = mOrderId < m.mOrderId ? -1 : 1;
        } else {
            // If either title is null the result stays 0, so two add-ons with the same order id
            // and a missing title count as equal.
            if (mTitle != null && m.mTitle != null) {
                diff = mTitle.compareTo(m.mTitle);
            }
        }
        return diff;
    }

    public String getTitle() {
        return mTitle;
    }

    public double getDataKb() {
        return dataKb;
    }

    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    public PriceModel getPrice() {
        return mPrice;
    }

    public String getShortDescription() {
        return mShortDescriotion;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public boolean isAdvancedPayment() {
        return advancedPayment;
    }

    /**
     * The test is strictly greater than zero, so 0, a negative value or NaN all give false.
     */
    public boolean hasData() {
        return dataKb > 0;
    }

    public boolean isRecurrent() {
        return mRecurrent;
    }
}
