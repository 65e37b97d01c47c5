// Stand-in for the Google Maps SDK's Polyline: a list of points.
package com.google.android.gms.maps.model;

import java.util.List;

public class Polyline {
    public List<LatLng> points = List.of();
}
