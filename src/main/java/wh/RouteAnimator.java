/*
 * Draws a line that grows from one map point to another. run() adds a polyline and, over 2000 ms,
 * sets its points to from and a point slid linearly from from to to.
 */
package wh;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import com.google.android.gms.maps.model.Polyline;

import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaLocation;

public final class RouteAnimator implements Runnable {
    private final ActivitySantaLocation activity;
    private final LatLng from, to;

    public RouteAnimator(ActivitySantaLocation activity, LatLng from, LatLng to) {
        this.activity = activity;
        this.from = from;
        this.to = to;
    }

    @Override
    public void run() {
        Polyline line = activity.googleMap.addPolyline();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
        // Weighted this way, the last frame (f = 1) lands exactly on `to`.
        animator.addUpdateListener(a -> {
            // Example: from (0, 0) to (10, 20) at f = 0.25 gives the end point (2.5, 5).
            double f = a.getAnimatedFraction();
            line.points = List.of(from, new LatLng(from.latitude * (1 - f) + to.latitude * f,
                    from.longitude * (1 - f) + to.longitude * f));
        });
        animator.start();
    }
}
