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
    private final List<ContactFriend> friends;

    public NewsFeedArticleMetadataModel(int likes, boolean liked, List<ContactFriend> friends) {
        this.likes = likes;
        this.liked = liked;
        this.friends = friends;
    }

    public int getLikes() {
        return likes;
    }

    public boolean isLiked() {
        return liked;
    }
}
