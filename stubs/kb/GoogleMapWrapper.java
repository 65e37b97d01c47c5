// Stand-in for the Google Maps SDK's GoogleMap: keeps what it is given, draws nothing.
package kb;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import mb.MapStyleOptions;
import mb.Marker;
import mb.MarkerOptions;
import mb.Polyline;
import ya.ObjectWrapper;

public class GoogleMapWrapper {
    public MapStyleOptions style;
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final ArrayList<Polyline> lines = new ArrayList<>();
    public LatLng target;

    public interface MapEventCallback {
    }

    // The map is its own view delegate: there is no view to start.
    public GoogleMapWrapper getMapViewDelegate() {
        return this;
    }

    public void onStart() {
    }

    public void setMapStyle(MapStyleOptions style) {
        this.style = style;
    }

    public void setOnCameraMoveListener(MapEventCallback listener) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline() {
        Polyline line = new Polyline();
        lines.add(line);
        return line;
    }

    public void moveCamera(ObjectWrapper update) {
        target = update.target;
    }

    public void animateCamera(ObjectWrapper update) {
        target = update.target;
    }
}
