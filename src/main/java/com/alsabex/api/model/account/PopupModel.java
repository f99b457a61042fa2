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

    public PopupModel(String title, String message, String buttonTitle, String link) {
        this.title = title;
        this.message = message;
        this.buttonTitle = buttonTitle;
        this.link = link;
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
