// Stand-in for the Google Maps SDK's MarkerOptions.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public LatLng position;
    public String title, snippet;
}
