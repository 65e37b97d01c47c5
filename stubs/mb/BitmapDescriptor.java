// Stand-in for the Google Maps SDK's BitmapDescriptor: holds the bitmap.
package mb;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    public final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
