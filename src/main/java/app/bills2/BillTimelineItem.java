package app.bills2;

import com.alsabex.selfcare.menu.BillsEnum;

/**
 * One current bill row: its bill id, title, subtitle and time; row type CURRENT_LIST_ITEM.
 */
public final class BillTimelineItem implements BillsItem {
    public final String id;
    public final String title;
    public final String subtitle;
    public final String time;

    public BillTimelineItem(String id, String title, String subtitle, String time) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
    }

    /** A current bill row is always shown. */
    @Override
    public boolean isVisible() {
        return true;
    }

    public String getTitle() {
        return title;
    }

    /** The bill's own id (getId gives the row type). */
    public String getBillId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int getId() {
        return BillsEnum.CURRENT_LIST_ITEM.ordinal();
    }
}
