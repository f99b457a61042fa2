package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * One friend referred by the user: the friend's number, the bonus (in KB) it gives, whether the
 * bonus was added, whether the referral is valid, and when the friend subscribed.
 */
public class ReferralModel implements Serializable {
    public final String phone;
    public final int bonusKb;
    public final boolean bonusAdded;
    public final boolean valid;
    public final Date subscribedDate;

    public ReferralModel(String phone, int bonusKb, boolean bonusAdded, boolean valid, Date subscribedDate) {
        this.phone = phone;
        this.bonusKb = bonusKb;
        this.bonusAdded = bonusAdded;
        this.valid = valid;
        this.subscribedDate = subscribedDate;
    }
}
