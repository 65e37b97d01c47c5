// Stand-in for the Google Maps SDK's CameraUpdate: the camera target.
package ya;

import com.google.android.gms.maps.model.LatLng;

public final class ObjectWrapper {
    public final LatLng target;

    public ObjectWrapper(LatLng target) {
        this.target = target;
    }
}
