// Stand-in for the Google Maps SDK's GoogleMap: keeps what it is given, draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

public class GoogleMap {
    public MapStyleOptions style;
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final ArrayList<Polyline> lines = new ArrayList<>();
    public LatLng target;

    public interface OnCameraMoveListener {
    }

    // The map is its own view delegate: there is no view to start.
    public GoogleMap getMapViewDelegate() {
        return this;
    }

    public void onStart() {
    }

    public void setMapStyle(MapStyleOptions style) {
        this.style = style;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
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

    public void moveCamera(CameraUpdate update) {
        target = update.target;
    }

    public void animateCamera(CameraUpdate update) {
        target = update.target;
    }
}
