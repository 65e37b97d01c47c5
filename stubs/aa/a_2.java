package aa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import q9.FullScreenContentCallback;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (b: load, c: set the full-screen callback, e: show).
 * Loading answers on the main looper: an ad unit id of the form ca-app-pub-digits/digits loads, any
 * other fails, as the service refuses a malformed one. Showing opens a plain dialog marked as an ad.
 */
public class a_2 {
    private FullScreenContentCallback callback;

    public static void b(Context context, String adUnitId, q9.e_2 request, b loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                loadCallback.b(new a_2());
            } else {
                loadCallback.a(new q9.j());
            }
        });
    }

    public void c(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent();
            return;
        }
        new AlertDialog.Builder(activity).setTitle("Ad").setMessage("Interstitial ad")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> callback.onAdDismissedFullScreenContent())
                .show();
        callback.onAdShowedFullScreenContent();
    }
}
