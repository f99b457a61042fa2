/*
 * An immutable value, since every field is final and set once in the constructor; Serializable, so
 * it is written along with the NewsFeedModel that holds it.
 */
package app.newsfeed;

import java.io.Serializable;

/**
 * Where a news feed event takes place, and whether the location is shown.
 */
public class EventLocation implements Serializable {
    public final String address_line_1;
    public final String address_line_2;
    public final String address_line_3;
    public final String zipcode;
    public final String locationType;
    /**
     * Latitude and longitude are primitive doubles, so a missing coordinate cannot be null and
     * holds whatever number the caller passed.
     */
    public final double latitude;
    public final double longitude;
    public final boolean showLocation;

    public EventLocation(String address_line_1, String address_line_2, String address_line_3, String zipcode,
                         String locationType, double latitude, double longitude, boolean showLocation) {
        this.address_line_1 = address_line_1;
        this.address_line_2 = address_line_2;
        this.address_line_3 = address_line_3;
        this.zipcode = zipcode;
        this.locationType = locationType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.showLocation = showLocation;
    }
}
