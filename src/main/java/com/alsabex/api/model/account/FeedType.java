package com.alsabex.api.model.account;

/**
 * Kind of a feed entry.
 */
public enum FeedType {
    event,
}
