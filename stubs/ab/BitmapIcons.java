// Stand-in for the Google Maps SDK's BitmapDescriptorFactory.
package ab;

import android.graphics.Bitmap;

import mb.BitmapDescriptor;

public final class BitmapIcons {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
