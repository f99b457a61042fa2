/*
 * Like data for a news feed article: the like count, whether the user liked it, and the friends
 * who liked it.
 */
package com.alsabex.api.model.newsfeed;

import com.alsabex.api.model.ContactFriend;
import java.io.Serializable;
import java.util.List;

/**
 * Likes of an article and the friends who liked it.
 */
public class NewsFeedArticleMetadataModel implements Serializable {

    public final int likes;
    private final boolean liked;
    public final List<ContactFriend> friendLikes;

    /**
     * The friends argument is stored as friendLikes, which has no getter and is read through the
     * public field.
     */
    public NewsFeedArticleMetadataModel(int likes, boolean liked, List<ContactFriend> friends) {
        this.likes = likes;
        this.liked = liked;
        this.friendLikes = friends;
    }

    public int getLikes() {
        return likes;
    }

    public boolean isLiked() {
        return liked;
    }
}
