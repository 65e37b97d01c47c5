/*
 * Shows the splash layout and starts loading an interstitial with itself as the SplashCallback.
 * proceedFromSplash reveals the buttons group that leads to the chat and location screens. The
 * tests show the buttons appearing at once when ads are off or no id loads, and otherwise only
 * after the shown ad closes.
 */
package us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialLoader;
import app.prefs.PreferenceUtils;
import app.splash.SplashCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaChat;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaLocation;

public class ActivitySplash extends AppCompatActivity implements SplashCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Each tap starts a fresh screen on top; the splash is not finished.
        findViewById(R.id.btn_chat).setOnClickListener(v -> startActivity(new Intent(this, ActivitySantaChat.class)));
        findViewById(R.id.btn_location).setOnClickListener(v -> startActivity(new Intent(this, ActivitySantaLocation.class)));

        FirebaseRemoteConfig.getInstance();
        // The remote values are active: AdPrefs reads this flag before any ad.
        PreferenceUtils.getDefaultPrefs(this).edit().putBoolean("remote_pref", true).apply();
        // Raised before loading starts. The tests show that a splash load then ends in the ad on
        // screen, or, when no id loads, in the buttons shown and the flag cleared.
        InterstitialLoader.INSTANCE.setShowPending(true);
        InterstitialLoader.INSTANCE.loadInterstitial(this, getApplication(), this, this, false);
    }

    @Override
    public void proceedFromSplash() {
        findViewById(R.id.buttons).setVisibility(View.VISIBLE);
    }
}
