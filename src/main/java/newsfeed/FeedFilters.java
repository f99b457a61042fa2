package newsfeed;

import com.alsabex.api.model.account.FeedType;

import java.util.List;

/**
 * The filters offered for a feed; the list is null when the server sent none.
 */
public class FeedFilters {
    public final FeedType type;
    public final List<FeedFilterGroup> mFilterModelList;

    public FeedFilters(FeedType type, List<FeedFilterGroup> filterGroups) {
        this.type = type;
        this.mFilterModelList = filterGroups;
    }
}
