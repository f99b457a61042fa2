package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * A bill document: its id, its format (content type) and its content, base64 encoded.
 */
public class BillFileModel implements Serializable {
    private final String id;
    private final String contentType;
    private final String content;

    public BillFileModel(String id, String contentType, String content) {
        this.id = id;
        this.contentType = contentType;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    /** The content, as the bill screens read it. */
    public String getData() {
        return content;
    }
}
