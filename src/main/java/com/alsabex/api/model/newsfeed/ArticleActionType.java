package com.alsabex.api.model.newsfeed;

/**
 * Action a user takes on a news feed article; ApiParsers.articleActionToString gives its wire form.
 */
public enum ArticleActionType {
    view,
    like,
    unlike,
    share,
    purchase,
    checkIn,
    redeem,
    reminder,
    unlocked,
}
