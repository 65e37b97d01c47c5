// Stand-in for the Google Maps SDK's MarkerOptions.
package mb;

import com.google.android.gms.maps.model.LatLng;

public class MarkerOptions {
    public LatLng position;
    public String title, snippet;
}
