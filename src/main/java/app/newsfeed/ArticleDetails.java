package app.newsfeed;

import java.io.Serializable;

/**
 * Description block of a news feed article: the text, the details and a link to the event page.
 */
public class ArticleDetails implements Serializable {
    public final String description;
    public final String descriptionDetails;
    public final String eventPageLink;

    public ArticleDetails(String description, String descriptionDetails, String eventPageLink) {
        this.description = description;
        this.descriptionDetails = descriptionDetails;
        this.eventPageLink = eventPageLink;
    }
}
