/*
 * Holds the description block of an event: the main content text, further details and a deeplink,
 * each final and set once.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Description block of an event.
 */
public class DataScreenMetaDataDescriptionModel implements Serializable {

    private final String content;
    private final String details;
    private final String deeplink;

    /**
     * No argument is checked, so a null text or deeplink comes back unchanged from its getter.
     */
    public DataScreenMetaDataDescriptionModel(String content, String details, String deeplink) {
        this.content = content;
        this.details = details;
        this.deeplink = deeplink;
    }

    public String getContent() {
        return content;
    }

    public String getDetails() {
        return details;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
