/*
 * Describes usage for one application: its type, whether it is installed, and the used and
 * remaining amounts, each held as a PriceModel. All values are set once in the constructor, and
 * the class has no accessors.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * this class provides information on user's usage for an application
 */
public class UsageAppModel implements Serializable {

    private static final long serialVersionUID = 1534204800L;

    private final AppType mAppType;
    private final boolean mIsInstalled;
    private final PriceModel mUsed;
    private final PriceModel mLeft;

    public UsageAppModel(AppType type, boolean isInstalled, PriceModel used,
                         PriceModel left) {
        mAppType = type;
        mIsInstalled = isInstalled;
        mUsed = used;
        mLeft = left;
    }
}
