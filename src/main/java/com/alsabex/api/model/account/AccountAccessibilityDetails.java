/*
 * Immutable image, texts, button label and deeplink for the dialog shown to a restricted account.
 * All five come in through the constructor and are read back unchanged through the getters.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Dialog content shown when the account is restricted.
 */
public class AccountAccessibilityDetails implements Serializable {

    private final String image;
    private final String title;
    private final String subtitle;
    private final String button;
    /**
     * Kept exactly as passed: this class neither checks nor parses the deeplink, and a null passes
     * through.
     */
    private final String deeplink;

    public AccountAccessibilityDetails(String image, String title, String subtitle, String button, String deeplink) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.button = button;
        this.deeplink = deeplink;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButton() {
        return button;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
