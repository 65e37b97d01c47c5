/*
 * Holds process-wide ad state and decides, from Firebase Remote Config, a private
 * SharedPreferences file and network status, whether ads may show and which network serves each
 * format. The outer object keeps the layout tables and mutable fields, and AdHelper reads and
 * writes them. The per-format network choices start blank and are filled lazily from the remote
 * "adPref" key by the refresh functions, or switched by the set and fallback functions. Because
 * prefs is lateinit, each helper that reads it calls initPrefs first, and adRemoved and moreApps
 * cache their first read for later calls.
 */
package app.ads

import app.prefs.PreferenceUtils
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.google.gson.Gson
import app.moreapps.MoreAppsConfig
import org.json.JSONException
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R

object AdPrefs {
    /**
     * Maps a layout style key to a pair of a layout resource and a dimension resource for Google
     * native ads.
     */
    val nativeLayoutsGoogle: Map<String, Pair<Int, Int>> = mapOf(
        "cta_b_f" to Pair(R.layout.native_google1, R.dimen._native_google_1),
        "cta_t_f" to Pair(R.layout.native_google2, R.dimen._native_google_2)
    )
    /**
     * Meta tables hold only the "cta_b_f" style and reuse the Google dimension resources, so a
     * lookup for "cta_t_f" here returns null.
     */
    val nativeLayoutsMeta: Map<String, Pair<Int, Int>> = mapOf(
        "cta_b_f" to Pair(R.layout.native_meta1, R.dimen._native_google_1)
    )
    val smallNativeLayoutsGoogle: Map<String, Pair<Int, Int>> = mapOf(
        "cta_b_f" to Pair(R.layout.native_s_google1, R.dimen._native_s_google_1),
        "cta_t_f" to Pair(R.layout.native_s_google2, R.dimen._native_s_google_2)
    )
    val smallNativeLayoutsMeta: Map<String, Pair<Int, Int>> = mapOf(
        "cta_b_f" to Pair(R.layout.native_s_meta1, R.dimen._native_s_google_1)
    )
    /**
     * Parsed more-apps config, cached after the first getMoreApps call; null means not parsed yet.
     */
    var moreApps: MoreAppsConfig? = null
    lateinit var prefs: SharedPreferences
    /**
     * Null until the stored flag is first read; after that isAdRemoved answers from this cache
     * without touching prefs.
     */
    var adRemoved: Boolean? = null
    var initialized = false
    var adPrefInterstitial = ""
    var adPrefNative = ""
    var adPrefReward = ""
    var adPrefBanner = ""
    var counter = 0
    var enabled = true
    var retryCount = 0
    var ready = true
    var lastLoadTime = 0L

    object AdHelper {
        /**
         * Parses the JSON stored under "more_apps" with Gson only on the first call, then returns
         * the cached object, so later changes to the stored JSON are not picked up while the
         * process lives.
         */
        fun getMoreApps(context: Context): MoreAppsConfig {
            if (moreApps == null) {
                initPrefs(context)
                val json = prefs.getString("more_apps", "")
                val gson = Gson()
                val config = gson.fromJson(json, MoreAppsConfig::class.java)
                moreApps = config // Save for later
                return config
            }
            return moreApps!!
        }

        /**
         * Opens the "ad_data" preferences once; the isInitialized check makes repeat calls do
         * nothing, and reading prefs before any call would throw because it is lateinit.
         */
        fun initPrefs(context: Context) {
            if (!AdPrefs::prefs.isInitialized) {
                prefs = context.getSharedPreferences("ad_data", Context.MODE_PRIVATE)
            }
        }

        /**
         * Reads "ad_remove" once, defaulting to false, and keeps it in adRemoved so later calls
         * skip the preferences.
         */
        fun isAdRemoved(context: Context): Boolean {
            val current = adRemoved
            if (current != null) return current
            initPrefs(context)
            val removed = prefs.getBoolean("ad_remove", false)
            adRemoved = removed
            return removed
        }

        /**
         * Reads "remote_pref" from the default preferences, defaulting to false; canShowAds and
         * canShowMoreApps both require it to be true.
         */
        fun getRemotePrefBoolean(context: Context): Boolean {
            val sharedPreferences = PreferenceUtils.getDefaultPrefs(context)
            return sharedPreferences.getBoolean("remote_pref", false)
        }

        fun canShowAds(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // No active network, no capabilities for it, or a false "remote_pref" ends the check
            // early without reading remote config.
            if (connectivityManager.activeNetwork == null ||
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) == null ||
                !getRemotePrefBoolean(context)
            ) {
                return false
            }

            // Read "maxVersion" from the activated remote config values, falling back to the defaults
            val handler = FirebaseRemoteConfig.getInstance().getHandler
            val activatedCache = handler.activatedConfigsCache
            val activatedConfig = ConfigGetParameterHandler.getConfigsFromCache(activatedCache)
            // A missing or non-numeric "maxVersion" in the activated configs throws JSONException,
            // which is turned into null so the default configs are tried next.
            val activatedValue: Double? = if (activatedConfig != null) {
                try {
                    activatedConfig.configs.getDouble("maxVersion")
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }

            val maxVersion: Double
            if (activatedValue != null) {
                // Listeners are notified only when the activated value is used, not when the value
                // comes from the defaults or from the 0.0 fallback.
                handler.callListeners(ConfigGetParameterHandler.getConfigsFromCache(activatedCache), "maxVersion")
                maxVersion = activatedValue
            } else {
                val defaultConfig = ConfigGetParameterHandler.getConfigsFromCache(handler.defaultConfigsCache)
                var defaultValue: Double? = null
                if (defaultConfig != null) {
                    try {
                        defaultValue = defaultConfig.configs.getDouble("maxVersion")
                    } catch (e: JSONException) {
                    }
                }
                if (defaultValue != null) {
                    maxVersion = defaultValue
                } else {
                    // When neither config set has the key, the absence is logged and 0.0 is used,
                    // which fails the version check below.
                    ConfigGetParameterHandler.logParameterValueDoesNotExist("maxVersion", "Double")
                    maxVersion = 0.0
                }
            }

            // The value is truncated before the check: 6.9 becomes 6 and passes, while 5.99
            // becomes 5 and fails; "adEnabled" must also be true and ads must not have been
            // removed.
            return maxVersion.toInt() >= 6 && FirebaseRemoteConfig.getInstance().getBoolean("adEnabled") && !isAdRemoved(context)
        }

        /**
         * More apps show only when "remote_pref" is set, the stored JSON is non-empty, the parsed
         * list has at least one app, "inHouseEnabled" is true and ads are not removed.
         */
        fun canShowMoreApps(context: Context): Boolean {
            if (getRemotePrefBoolean(context)) {
                initPrefs(context)
                val jsonString = prefs.getString("more_apps", "")!!
                return !jsonString.equals("", true) && getMoreApps(context).apps.isNotEmpty() && FirebaseRemoteConfig.getInstance().getBoolean("inHouseEnabled") && !isAdRemoved(
                    context
                )
            }
            return false
        }

        /**
         * "both" resolves to "google"; any other remote value, including a blank one, is copied as
         * is.
         */
        fun refreshInterstitialAdPref() {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            adPrefInterstitial = if (adPref.equals("both", ignoreCase = true)) "google" else adPref
        }

        /**
         * Native and reward always get the same resolved value from one read of "adPref".
         */
        fun refreshNativeAndRewardPref() {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            val value = if (adPref.equals("both", ignoreCase = true)) "google" else adPref
            adPrefReward = value
            adPrefNative = value
        }

        fun refreshBannerAdPref() {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            adPrefBanner = if (adPref.equals("both", ignoreCase = true)) "google" else adPref
        }

        /**
         * Picks the network for the next interstitial: remote "meta" forces "meta", remote
         * "google" forces "google", and any other value switches away from newPref. With "both",
         * newPref "google" gives "meta" and newPref "meta" gives "google".
         */
        fun setInterstitialAdPref(newPref: String) {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            adPrefInterstitial =
                if (adPref.equals("meta", ignoreCase = true) ||
                    (!adPref.equals("google", ignoreCase = true) && newPref.equals(
                        "google",
                        ignoreCase = true
                    ))
                ) "meta" else "google"
        }

        fun setNativeAdPref(newPref: String) {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            adPrefNative =
                if (adPref.equals("meta", ignoreCase = true) ||
                    (!adPref.equals("google", ignoreCase = true) && newPref.equals(
                        "google",
                        ignoreCase = true
                    ))
                ) "meta" else "google"
        }

        /**
         * Remote "meta" forces native to "meta"; remote "both" with "metaBackFill" true moves it
         * to "google"; in every other case adPrefNative keeps its current value.
         */
        fun applyMetaNativeFallback() {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            if (adPref.equals("meta", ignoreCase = true)) {
                adPrefNative = "meta"
            } else if (adPref.equals("both", ignoreCase = true) && FirebaseRemoteConfig.getInstance()
                    .getBoolean("metaBackFill")
            ) {
                adPrefNative = "google"
            }
        }

        /**
         * Same rule as setInterstitialAdPref, applied to the reward choice.
         */
        fun setRewardAdPref(newPref: String) {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            adPrefReward =
                if (adPref.equals("meta", ignoreCase = true) ||
                    (!adPref.equals("google", ignoreCase = true) && newPref.equals(
                        "google",
                        ignoreCase = true
                    ))
                ) "meta" else "google"
        }

        /**
         * Same rule as applyMetaNativeFallback, applied to the reward choice.
         */
        fun applyMetaRewardFallback() {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            if (adPref.equals("meta", ignoreCase = true)) {
                adPrefReward = "meta"
            } else if (adPref.equals("both", ignoreCase = true) && FirebaseRemoteConfig.getInstance()
                    .getBoolean("metaBackFill")
            ) {
                adPrefReward = "google"
            }
        }

        fun setBannerAdPref(newPref: String) {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            adPrefBanner =
                if (adPref.equals("meta", ignoreCase = true) ||
                    (!adPref.equals("google", ignoreCase = true) && newPref.equals(
                        "google",
                        ignoreCase = true
                    ))
                ) "meta" else "google"
        }

        /**
         * A blank choice means it has not been resolved yet, so it is filled from remote config
         * before comparing.
         */
        fun isNativeGoogle(): Boolean {
            if (adPrefNative.equals("", ignoreCase = true)) refreshNativeAndRewardPref()
            return adPrefNative.equals("google", ignoreCase = true)
        }

        fun isBannerGoogle(): Boolean {
            if (adPrefBanner.equals("", ignoreCase = true)) refreshBannerAdPref()
            return adPrefBanner.equals("google", ignoreCase = true)
        }

        fun isRewardGoogle(): Boolean {
            if (adPrefReward.equals("", ignoreCase = true)) refreshNativeAndRewardPref()
            return adPrefReward.equals("google", ignoreCase = true)
        }

        fun isNativeMeta(): Boolean {
            if (adPrefNative.equals("", ignoreCase = true)) refreshNativeAndRewardPref()
            return adPrefNative.equals("meta", ignoreCase = true)
        }
    }
}
