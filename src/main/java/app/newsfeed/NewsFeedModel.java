/*
 * An immutable holder whose eleven final fields are each assigned once in the constructor; the
 * article's description, purchase and location blocks are grouped into ArticleDetails,
 * EventPurchase and EventLocation objects.
 */
package app.newsfeed;

import com.alsabex.api.model.newsfeed.NewsFeedArticleMetadataModel;

import java.io.Serializable;
import java.util.List;

import model.DateTimeRangeModel;

/**
 * A news feed article as the detail screen shows it.
 */
public class NewsFeedModel implements Serializable {
    public final String articleTitle;
    /**
     * The list reference is kept as passed, so changes the caller makes to that list still show
     * through this final field.
     */
    public final List<String> images;
    public final String category;
    public final DateTimeRangeModel eventDate;
    public final String eventDays;
    public final DateTimeRangeModel eventTime;
    public final NewsFeedArticleMetadataModel metadata;
    public final ArticleDetails details;
    public final EventPurchase purchase;
    public final EventLocation location;
    public final String ticketInfo;

    /**
     * eventDate and eventTime share a type, and so do several String parameters, so a swapped
     * argument still compiles; callers must follow this exact order.
     */
    public NewsFeedModel(String articleTitle, List<String> images, String category, DateTimeRangeModel eventDate,
                         String eventDays, DateTimeRangeModel eventTime, NewsFeedArticleMetadataModel metadata,
                         ArticleDetails details, EventPurchase purchase, EventLocation location, String ticketInfo) {
        this.articleTitle = articleTitle;
        this.images = images;
        this.category = category;
        this.eventDate = eventDate;
        this.eventDays = eventDays;
        this.eventTime = eventTime;
        this.metadata = metadata;
        this.details = details;
        this.purchase = purchase;
        this.location = location;
        this.ticketInfo = ticketInfo;
    }
}
