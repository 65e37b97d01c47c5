// Stand-in for the Google Maps SDK's Marker: keeps its options, icon and tag.
package com.google.android.gms.maps.model;

public class Marker {
    public final MarkerOptions options;
    public BitmapDescriptor icon;
    public Object tag;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
