/*
 * Shows Santa's route on a styled Google Map. When the map is ready it applies a JSON style from a
 * raw resource and looks for the SantaLocations.locations entry whose date string matches today's
 * date. It then places markers for every stop up to and including that entry. Passed stops get
 * their own icons and today's stop gets the Santa pin; a RouteAnimator is posted to draw the leg
 * from the previous stop two seconds later while the camera pans there. With no match, or a match
 * on the first stop, only the first stop is marked. Back shows an ad and finishes once it is
 * dismissed.
 */
package us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import ab.MapStyleHelper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import ci.AdCallback;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import androidx.activity.OnBackPressedCallback;

import app.adutil.AdDisplayUtil;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R;

import wh.RouteAnimator;
import wh.SantaLocation;
import wh.SantaLocations;

import com.google.android.gms.maps.CameraUpdate;

public class ActivitySantaLocation extends AppCompatActivity implements OnMapReadyCallback {


    public static final int defaultIndex = 0;
    public MapStyleHelper mapHelper;
    public GoogleMap googleMap;
    /**
     * Index of today's stop in the location list, or -1 when no stop carries today's date.
     */
    public int selectedIndex = -1;


    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getMapViewDelegate().onStart();

        Resources resources = getResources();
        InputStream inputStream = resources.openRawResource(R.raw.style_json);

        MapStyleOptions mapStyleOptions;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads the whole raw resource into memory before it is decoded as UTF-8 text for the
            // style.
            inputStream.transferTo(byteArrayOutputStream);
            inputStream.close();

            mapStyleOptions = new MapStyleOptions(new String(byteArrayOutputStream.toByteArray(), "UTF-8"));
        } catch (IOException e) {
            // The message names the raw style file by its resource id. An
            // unreadable style resource ends the activity with an exception instead of showing an
            // unstyled map.
            throw new Resources.NotFoundException("Failed to read resource " + R.raw.style_json + ": " + e.toString());
        }
        googleMap.setMapStyle(mapStyleOptions);

        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {

        });


        ArrayList<SantaLocation> santaLocations = SantaLocations.locations;


        Date date = new Date();

        // Produces strings such as "24/12/2024". Each stop's date field must be written in this
        // exact day/month/year form with two-digit day and month to match.
        String todayDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date);

        int i;

        // The first matching stop wins, and the comparison ignores case.
        for (i = 0; i < santaLocations.size(); i++) {


            if (santaLocations.get(i).date.equalsIgnoreCase(todayDate)) {
                selectedIndex = i;
                break;
            }

        }
        // Both cases show only the first stop, because there is no earlier stop to draw a route
        // from.
        if (selectedIndex == -1 || selectedIndex == 0) {

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position = new LatLng(santaLocations.get(0).latitude, santaLocations.get(0).longitude);

            markerOptions.title = santaLocations.get(0).title;
            markerOptions.snippet = santaLocations.get(0).date;

            Marker marker = googleMap.addMarker(markerOptions);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.santapin);
            // Scaled to a fixed 100×140 pixels whatever the drawable's own size. Passing false
            // skips filtering.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 140, false);

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap);

            marker.setIcon(bitmapDescriptor);
            marker.setTag(0);


            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(santaLocations.get(0).latitude, santaLocations.get(0).longitude));
            googleMap.moveCamera(cameraUpdate);

            // Resetting to -1 makes the loop below run zero times. This keeps the lookup of
            // selectedIndex - 1 from being reached with index -1.
            selectedIndex = -1;
        }

        // For selectedIndex 3, stops 0, 1 and 2 get their own icons, and stop 3 gets the pin, the
        // route from stop 2 and the camera move.
        for (i = 0; i <= selectedIndex; i++) {

            MarkerOptions markerOptions = new MarkerOptions();

            markerOptions.position = new LatLng(santaLocations.get(i).latitude, santaLocations.get(i).longitude);

            markerOptions.title = santaLocations.get(i).title;
            markerOptions.snippet = santaLocations.get(i).date;
            Marker marker = googleMap.addMarker(markerOptions);


            if (i < selectedIndex) {


                // Each passed stop supplies its own drawable through iconRes, shown at 120×120
                // pixels.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), santaLocations.get(i).iconRes);
                Bitmap scaledBitmap;
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, false);

                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap);

                marker.setIcon(bitmapDescriptor);
                marker.setTag(Integer.valueOf(i));

            } else {


                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.santapin);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 140, false);

                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap);

                marker.setIcon(bitmapDescriptor);
                marker.setTag(Integer.valueOf(i));

                // Here selectedIndex is at least 1, so the previous stop always exists.
                LatLng previousStop = new LatLng(santaLocations.get(selectedIndex - 1).latitude, santaLocations.get(selectedIndex - 1).longitude);

                LatLng todayStop = new LatLng(santaLocations.get(selectedIndex).latitude, santaLocations.get(selectedIndex).longitude);

                // A Handler built without arguments posts to the calling thread's looper, so
                // RouteAnimator runs on the map's thread 2000 ms after the markers are placed.
                new Handler().postDelayed(new RouteAnimator(this, previousStop, todayStop), 2000L);

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(todayStop);

                // Animates rather than jumps, unlike the first-stop case, which uses moveCamera.
                googleMap.animateCamera(cameraUpdate);

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View v;
        super.onCreate(savedInstanceState);

        v = getLayoutInflater().inflate(R.layout.activity_santalocation, null, false);
        if (v == null) {
            throw new NullPointerException("rootView");
        }

        setContentView(v);

        // The map fragment must exist in activity_santalocation under R.id.map. getMapAsync later
        // calls onMapReady on this activity.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);


        mapFragment.getMapAsync(this);

        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The activity is finished only from onAdDismissed. What happens when no ad can be
                // shown depends on AdDisplayUtil.
                AdDisplayUtil.showAd(ActivitySantaLocation.this, new AdCallback() {
                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdDismissed() {
                        finish();
                    }
                });

            }
        };
        getOnBackPressedDispatcher().addCallback(backPressedCallback);





    }
}
