package newsfeed;

import java.util.List;

/**
 * A named filter of the discover feed with its choices and the ids chosen at first.
 */
public class FeedFilterGroup {
    public final String name;
    public final String title;
    public final List<FilterOption> mFilterOptionsList;
    public final List<Integer> preSelected;

    public FeedFilterGroup(String name, String title, List<FilterOption> filterOptions, List<Integer> preSelected) {
        this.name = name;
        this.title = title;
        this.mFilterOptionsList = filterOptions;
        this.preSelected = preSelected;
    }
}
