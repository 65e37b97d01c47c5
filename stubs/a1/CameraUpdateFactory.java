// Stand-in for the Google Maps SDK's CameraUpdateFactory.
package a1;

import com.google.android.gms.maps.model.LatLng;

import ya.ObjectWrapper;

public final class CameraUpdateFactory {
    public static ObjectWrapper newLatLng(LatLng target) {
        return new ObjectWrapper(target);
    }
}
