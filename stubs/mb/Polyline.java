// Stand-in for the Google Maps SDK's Polyline: a list of points.
package mb;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Polyline {
    public List<LatLng> points = List.of();
}
