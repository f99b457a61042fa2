package model;

import java.io.Serializable;

/**
 * Start, end and display text of a time range, and whether a countdown is shown.
 */
public class DateTimeRangeModel implements Serializable {

    private final String start;
    private final String end;
    private final String display;
    private final boolean showCountDown;

    public DateTimeRangeModel(String start, String end, String display, boolean showCountDown) {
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
