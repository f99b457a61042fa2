package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Start, end and display text of an event time, and whether a countdown is shown.
 */
public class DataScreenDateTimeRangeModel implements Serializable {

    private final String start;
    private final String end;
    private final String display;
    private final boolean showCountDown;

    public DataScreenDateTimeRangeModel(String start, String end, String display, boolean showCountDown) {
        this.start = start;
        this.end = end;
        this.display = display;
        this.showCountDown = showCountDown;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getDisplay() {
        return display;
    }
}
