/*
 * Shows the loaded interstitial when AdPrefs allows it, and otherwise answers the caller at once
 * with onAdDismissed. The caller waits in waitingCallback until InterstitialContentCallback
 * releases it.
 */
package app.adutil

import android.app.Activity
import android.content.Context
import app.ads.AdPrefs
import app.ads.InterstitialLoader
import ci.AdCallback

object AdDisplayUtil {
    /** The callback of the interstitial on screen, told when it closes. */
    var waitingCallback: AdCallback? = null

    @JvmStatic
    fun showAd(activity: Activity, callback: AdCallback) {
        val ad = InterstitialLoader.interstitialAd
        if (ad != null && AdPrefs.AdHelper.canShowAds(activity)) {
            // Set before show() so that onAdShowedFullScreenContent finds it.
            waitingCallback = callback
            ad.show(activity)
        } else {
            callback.onAdDismissed()
        }
    }

    fun handleNoInterstitial(context: Context) {
        InterstitialLoader.showPending = false
        releaseWaitingCallback()
    }

    fun releaseWaitingCallback() {
        // Cleared before the call, so a callback that starts another ad keeps its new waiter.
        val callback = waitingCallback
        waitingCallback = null
        callback?.onAdDismissed()
    }
}
