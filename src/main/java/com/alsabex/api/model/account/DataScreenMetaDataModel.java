/*
 * Holds what an event card shows besides its image: like count, category, title, location, date
 * text, like and check-in state, friends, time range, description and purchase block. Every field
 * is fixed at construction except liked, which setLiked changes so a like can be shown without
 * rebuilding the model. The date text is stored twice, in date and in the public dateString.
 */
package com.alsabex.api.model.account;

import com.alsabex.api.model.ContactFriend;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Metadata of a data screen event.
 */
public class DataScreenMetaDataModel implements Serializable {

    /**
     * setLiked does not update this count, so toggling liked leaves it as it was.
     */
    private final int likes;
    private final String category;
    private final String title;
    private final String location;
    /**
     * The date is held as text, not as a Date, so nothing is parsed here.
     */
    private final String date;
    // The same date text under the name the event cards read it by.
    public final String dateString;
    /**
     * The only non-final field; a boxed Boolean that may be null, so callers that unbox getLiked
     * must handle null.
     */
    private Boolean liked;
    /**
     * Boxed like liked, so null is a third state besides true and false.
     */
    private final Boolean canCheckIn;
    private final Boolean checkedIn;
    /**
     * Held as passed in, without a copy.
     */
    private final List<ContactFriend> friends;
    private final DataScreenDateTimeRangeModel time;
    private final DataScreenMetaDataDescriptionModel description;
    private final DataScreenMetaDataPurchaseModel purchase;

    /**
     * Twelve values stored by position; the date argument fills both date and dateString.
     */
    public DataScreenMetaDataModel(int likes, String category, String title, String location, String date, Boolean liked, Boolean canCheckIn, Boolean checkedIn, List<ContactFriend> friends, DataScreenDateTimeRangeModel time, DataScreenMetaDataDescriptionModel description, DataScreenMetaDataPurchaseModel purchase) {
        this.likes = likes;
        this.category = category;
        this.title = title;
        this.location = location;
        this.date = date;
        this.dateString = date;
        this.liked = liked;
        this.canCheckIn = canCheckIn;
        this.checkedIn = checkedIn;
        this.friends = friends;
        this.time = time;
        this.description = description;
        this.purchase = purchase;
    }

    public int getLikes() {
        return likes;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getDate() {
        return date;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public Boolean getCanCheckIn() {
        return canCheckIn;
    }

    public Boolean getCheckedIn() {
        return checkedIn;
    }

    public DataScreenDateTimeRangeModel getTime() {
        return time;
    }

    public DataScreenMetaDataDescriptionModel getDescription() {
        return description;
    }

    public DataScreenMetaDataPurchaseModel getPurchase() {
        return purchase;
    }
}
