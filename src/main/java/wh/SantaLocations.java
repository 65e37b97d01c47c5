/*
 * Builds the fixed stop list once, when the class loads. Each "title,latitude,longitude" string
 * becomes a SantaLocation with a date from its position and the same stop icon.
 */
package wh;

import java.util.ArrayList;
import java.util.Locale;

import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R;

public final class SantaLocations {
    public static final ArrayList<SantaLocation> locations = new ArrayList<>();

    // One stop a day from 01/12/2026: title,latitude,longitude.
    static {
        String[] stops = {
                "North Pole,90,0",
                "Auckland,-36.8485,174.7633",
                "Sydney,-33.8688,151.2093",
                "Tokyo,35.6762,139.6503",
                "Seoul,37.5665,126.978",
                "Beijing,39.9042,116.4074",
                "Manila,14.5995,120.9842",
                "Bangkok,13.7563,100.5018",
                "New Delhi,28.6139,77.209",
                "Dubai,25.2048,55.2708",
                "Moscow,55.7558,37.6173",
                "Cairo,30.0444,31.2357",
                "Nairobi,-1.2921,36.8219",
                "Cape Town,-33.9249,18.4241",
                "Rome,41.9028,12.4964",
                "Berlin,52.52,13.405",
                "Paris,48.8566,2.3522",
                "London,51.5074,-0.1278",
                "Reykjavik,64.1466,-21.9426",
                "Rio de Janeiro,-22.9068,-43.1729",
                "Buenos Aires,-34.6037,-58.3816",
                "New York,40.7128,-74.006",
                "Mexico City,19.4326,-99.1332",
                "Los Angeles,34.0522,-118.2437",
                "Anchorage,61.2181,-149.9003",
        };
        // Day numbers run from i + 1, padded to two digits: the first of the 25 stops gets 01 and
        // the last gets 25.
        for (int i = 0; i < stops.length; i++) {
            // Split on commas, so a title may contain spaces but no comma.
            String[] s = stops[i].split(",");
            // Locale.ENGLISH keeps the digits ASCII on any device, and Double.parseDouble reads
            // the dot decimals whatever the locale.
            locations.add(new SantaLocation(s[0], String.format(Locale.ENGLISH, "%02d/12/2026", i + 1),
                    Double.parseDouble(s[1]), Double.parseDouble(s[2]), R.drawable.stop));
        }
    }
}
