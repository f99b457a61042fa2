/*
 * Immutable, Serializable holder for the roaming/IDD card built from the profile's
 * "roaming_idd_details" object: whether it is available, plus its title, subtitle, button label
 * and deeplink, all fixed at construction.
 */
package com.alsabex.api.model.circleszero;

import java.io.Serializable;

public class RoamingIDDModel implements Serializable {

    private static final long serialVersionUID = 1534204800L;

    private final boolean roamingIDDAvailable;
    private final String roamingIDDTitle;
    private final String roamingIDDSubtitle;
    private final String roamingIDDButton;
    private final String roamingIDDDeeplink;

    /**
     * Arguments follow the order DashboardResponseSubscriber reads them: flag first, then title,
     * subtitle, button, deeplink.
     */
    public RoamingIDDModel(boolean roamingIDDAvailable, String roamingIDDTitle,
                           String roamingIDDSubtitle, String roamingIDDButton,
                           String roamingIDDDeeplink) {
        this.roamingIDDAvailable = roamingIDDAvailable;
        this.roamingIDDTitle = roamingIDDTitle;
        this.roamingIDDSubtitle = roamingIDDSubtitle;
        this.roamingIDDButton = roamingIDDButton;
        this.roamingIDDDeeplink = roamingIDDDeeplink;
    }
}
