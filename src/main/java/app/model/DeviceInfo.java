/*
 * Holds one device offered for sale as a fixed record: every field is final and set once by the
 * constructor, so changing a device means building a new instance.
 */
package app.model;

import java.util.Date;

/**
 * A device offered for sale.
 */
public class DeviceInfo {
    public final String capacity;
    public final int orderId;
    public final String id;
    public final InstalmentPlan instalmentPlan;
    public final String platform;
    /**
     * Stored as passed, not copied, so a caller that later changes this Date also changes the
     * device's date.
     */
    public final Date date;
    public final String image;
    public final String name;
    public final String colorHex;

    public DeviceInfo(String capacity, int orderId, String id, InstalmentPlan instalmentPlan, String platform,
                      Date date, String image, String name, String colorHex) {
        this.capacity = capacity;
        this.orderId = orderId;
        this.id = id;
        this.instalmentPlan = instalmentPlan;
        this.platform = platform;
        this.date = date;
        this.image = image;
        this.name = name;
        this.colorHex = colorHex;
    }
}
