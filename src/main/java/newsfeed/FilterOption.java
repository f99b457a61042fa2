package newsfeed;

import java.io.Serializable;

/**
 * One choice of a discover feed filter; id 0 is the "no filter" choice.
 */
public class FilterOption implements Serializable {
    public final int id;
    public final String label;
    public final String imageUrl;

    public FilterOption(int id, String label, String imageUrl) {
        this.id = id;
        this.label = label;
        this.imageUrl = imageUrl;
    }
}
