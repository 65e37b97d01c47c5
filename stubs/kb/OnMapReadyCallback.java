// Stand-in for the Google Maps SDK's OnMapReadyCallback.
package kb;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMapWrapper map);
}
