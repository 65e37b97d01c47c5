package us.talrolor.christmascountdown.callfromsanta.merrychristmas.ads.app;

import android.app.Activity;
import android.app.Application;

import ci.AdCallback;

public class SantaCallingClass extends Application {

    /** No interstitial id is left to try: a waiting callback goes on as if the ad had closed. */
    public void onInterstitialIdsExhausted(Activity activity, AdCallback callback) {
        if (callback != null) {
            callback.onAdDismissed();
        }
    }
}
