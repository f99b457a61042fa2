package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * A popup sent by the back end: title, message, button title and link.
 */
public class PopupModel implements Serializable {

    private final String title;
    private final String message;
    private final String buttonTitle;
    private final String link;
    /** The deep link the popup's button opens: the same value as link. */
    public final String deeplink;
    /** The product the popup is about, or null when it names none. */
    public String productId;

    public PopupModel(String title, String message, String buttonTitle, String link) {
        this(title, message, buttonTitle, link, null);
    }

    public PopupModel(String title, String message, String buttonTitle, String link, String productId) {
        this.title = title;
        this.message = message;
        this.buttonTitle = buttonTitle;
        this.link = link;
        this.deeplink = link;
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getLink() {
        return link;
    }
}
