/*
 * One stop on the route: its title, display date text, coordinates in degrees and an icon
 * drawable.
 */
package wh;

public final class SantaLocation {
    public final String title, date;
    public final double latitude, longitude;
    public final int iconRes;

    public SantaLocation(String title, String date, double latitude, double longitude, int iconRes) {
        this.title = title;
        this.date = date;
        this.latitude = latitude;
        this.longitude = longitude;
        this.iconRes = iconRes;
    }
}
