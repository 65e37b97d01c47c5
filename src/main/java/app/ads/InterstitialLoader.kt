/*
 * Loads a Google interstitial by trying the ad unit ids in the remote "intIds" JSON array one
 * after another until one loads or all have failed. intIndex holds the position in that array
 * between calls, and each failed load starts the next attempt with isNext true. A loaded ad is
 * stored in interstitialAd with a content callback attached, and it is shown at once if
 * showPending is set. When ads are disallowed or the ids run out, the splash callback is told to
 * proceed so startup is not blocked.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray
import app.splash.SplashCallback
import app.adutil.AdDisplayUtil
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.ads.app.SantaCallingClass

object InterstitialLoader {
    var interstitialAd: InterstitialAd? = null
    var showPending = false
    var intIndex = 0

    fun loadInterstitial(
        context: Context,
        application: Application,
        activity: Activity,
        callback: SplashCallback?,
        isNext: Boolean
    ) {
        if (AdPrefs.AdHelper.canShowAds(context).not()) {
            callback?.proceedFromSplash()
            return
        }

        val intId = FirebaseRemoteConfig.getInstance().getString("intIds")
        val idArray = JSONArray(intId)
        val adId: String
        // A fresh call restarts at the first id, and a retry advances the cursor. With ids
        // ["a","b"], the first try uses "a", a failure tries "b", and a second failure moves the
        // index to 2, which is past the end and gives a blank id.
        if (isNext.not()) {
            intIndex = 0
            adId = idArray.getString(0)
        } else {
            if (++intIndex < idArray.length())
                adId = idArray.getString(intIndex)
            else
                adId = ""
        }
        // No ad unit ids left to try
        if (adId.equals("", true)) {
            (application as? SantaCallingClass)?.onInterstitialIdsExhausted(null, null)
            AdDisplayUtil.handleNoInterstitial(context)
            callback?.proceedFromSplash()
            return
        }

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // The assignment targets the object's field, because the lambda parameter shadows
                // it.
                this@InterstitialLoader.interstitialAd = interstitialAd
                interstitialAd.setFullScreenContentCallback(InterstitialContentCallback(application, context, callback))
                // The flag is cleared before showing, so a pending request shows the ad only once.
                if (showPending) {
                    showPending = false
                    this@InterstitialLoader.interstitialAd?.show(context as Activity)
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // This clears the stored ad before the next id is tried.
                interstitialAd = null
                // Try the next ad unit id
                loadInterstitial(context, application, activity, callback, true)
            }
        })
    }
}
