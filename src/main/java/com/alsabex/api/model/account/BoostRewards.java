package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Whether boosts may be bought and the button icon for it.
 */
public class BoostRewards implements Serializable {

    private final boolean purchaseAllowed;
    private final String buttonIconUrl;

    public BoostRewards(boolean purchaseAllowed, String buttonIconUrl) {
        this.purchaseAllowed = purchaseAllowed;
        this.buttonIconUrl = buttonIconUrl;
    }

    public boolean isPurchaseAllowed() {
        return purchaseAllowed;
    }

    public String getButtonIconUrl() {
        return buttonIconUrl;
    }
}
