/*
 * Checks ActivitySantaLocation's map through the map stubs, which record markers, polylines and
 * the camera target. The stops are the shared static wh.SantaLocations.locations. Each test starts
 * with any stop dated today removed and may plant one; restore puts the full copy back.
 */
package us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wh.SantaLocation;

@RunWith(RobolectricTestRunner.class)
public class SantaLocationTest {
    /**
     * ARGB colours expected at pixel (50, 60) of a marker icon: STOP for stops before the pinned
     * one, PIN for the pinned one.
     */
    private static final int PIN = 0xFFD01010, STOP = 0xFF10A030;
    private final List<SantaLocation> stops = wh.SantaLocations.locations;
    private final List<SantaLocation> saved = new ArrayList<>(stops);
    /**
     * Uses the same format as SantaLocation.date, so equals finds today's stops.
     */
    private final String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());

    @Before
    public void dropToday() {
        stops.removeIf(s -> s.date.equals(today));
    }

    @After
    public void restore() {
        stops.clear();
        stops.addAll(saved);
    }

    private GoogleMap open() {
        ActivitySantaLocation activity = Robolectric.buildActivity(ActivitySantaLocation.class).setup().get();
        // Runs the work posted during setup, such as the map-ready callback, before googleMap is
        // read.
        shadowOf(getMainLooper()).idle();
        return activity.googleMap;
    }

    private static LatLng at(SantaLocation s) {
        return new LatLng(s.latitude, s.longitude);
    }

    private static void assertMarker(Marker m, SantaLocation s, int tag, int colour) {
        assertEquals(at(s), m.options.position);
        // Only the joined text is checked, so how title and date split between title and snippet
        // is left open.
        assertEquals(s.title + s.date, m.options.title + m.options.snippet);
        assertEquals(tag, m.tag);
        assertEquals(colour, m.icon.bitmap.getPixel(50, 60));
    }

    @Test
    public void marksStopsUpToTodayAndDrawsTheRouteThere() {
        SantaLocation s = stops.get(2);
        // With stop 2 dated today, stops 0 and 1 become STOP markers tagged 0 and 1, and stop 2
        // becomes the PIN tagged 2 and the camera target.
        stops.set(2, new SantaLocation(s.title, today, s.latitude, s.longitude, s.iconRes));
        GoogleMap map = open();
        assertEquals(3, map.markers.size());
        for (int i = 0; i < 3; i++) assertMarker(map.markers.get(i), stops.get(i), i, i < 2 ? STOP : PIN);
        assertEquals(at(stops.get(2)), map.target);
        // After five seconds the first polyline runs from the previous stop to today's.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(at(stops.get(1)), at(stops.get(2))), map.lines.get(0).points);
    }

    @Test
    public void withoutTodaysStopShowsTheFirstStop() {
        GoogleMap map = open();
        assertEquals(1, map.markers.size());
        assertMarker(map.markers.get(0), stops.get(0), 0, PIN);
        assertEquals(at(stops.get(0)), map.target);
        assertEquals(0, map.lines.size());
    }
}
