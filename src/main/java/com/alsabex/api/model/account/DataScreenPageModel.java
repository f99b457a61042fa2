/*
 * Holds one page of data screen entries with its page number, page size, cache lifetime in
 * milliseconds and creation time. The entry list can be read through getComponents and through the
 * public mDataScreenModelList field, and both point to the same list object.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One page of data screen entries.
 */
public class DataScreenPageModel implements Serializable {

    private final int page;
    private final int itemsPerPage;
    /**
     * An int of milliseconds, so the longest lifetime it can hold is 2^31 - 1 ms, about 24.8 days.
     */
    private final int timeToLiveInMillis;
    private final Date timestamp;
    private final List<DataScreenModel> components;
    // The same list under the name the screens read it by.
    public final List<DataScreenModel> mDataScreenModelList;

    /**
     * components is stored under both names without a copy, so a change through either one shows
     * through the other.
     */
    public DataScreenPageModel(int page, int itemsPerPage, int timeToLiveInMillis, Date timestamp, List<DataScreenModel> components) {
        this.page = page;
        this.itemsPerPage = itemsPerPage;
        this.timeToLiveInMillis = timeToLiveInMillis;
        this.timestamp = timestamp;
        this.components = components;
        this.mDataScreenModelList = components;
    }

    public int getPage() {
        return page;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public List<DataScreenModel> getComponents() {
        return components;
    }
}
