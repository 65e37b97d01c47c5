/*
 * Ties the on-screen interstitial to its waiters: showing tells AdDisplayUtil's waiting callback,
 * and a dismissal or a failed show both run closed(), which drops the spent ad, releases the
 * waiter, lets a splash go on and loads the next ad.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import app.adutil.AdDisplayUtil
import app.splash.SplashCallback
import com.google.android.gms.ads.FullScreenContentCallback

/** The loaded interstitial's full-screen callback; once it closes, the next one starts loading. */
class InterstitialContentCallback(
    private val application: Application,
    private val context: Context,
    private val callback: SplashCallback?
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        AdDisplayUtil.waitingCallback?.onAdShown()
    }

    override fun onAdDismissedFullScreenContent() = closed()

    override fun onAdFailedToShowFullScreenContent() = closed()

    private fun closed() {
        // Cleared first, so showAd cannot reuse the spent ad.
        InterstitialLoader.interstitialAd = null
        AdDisplayUtil.releaseWaitingCallback()
        callback?.proceedFromSplash()
        InterstitialLoader.loadInterstitial(context, application, context as Activity, null, false)
    }
}
