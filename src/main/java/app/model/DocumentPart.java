package app.model;

import java.io.Serializable;

/**
 * One entry of a list sent in a single request (a contact to update, an item of a bulk purchase).
 */
public class DocumentPart implements Serializable {
    public String id;
    public com.alsabex.api.model.account.SubscribeAction action;
    public String type;
}
