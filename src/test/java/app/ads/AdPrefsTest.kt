/*
 * Checks AdPrefs.AdHelper's gates and network choices against remote config values written
 * straight into Firebase's activated cache. setUp clears AdPrefs' adRemoved and moreApps, points
 * its prefs at the "ad_data" file, sets "remote_pref" and drops default configs. Each test
 * therefore starts from stored data plus only the values it writes.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import app.ads.AdPrefs.AdHelper
import app.prefs.PreferenceUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdPrefsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AdPrefs.adRemoved = null
        AdPrefs.moreApps = null
        AdPrefs.prefs = context.getSharedPreferences("ad_data", Context.MODE_PRIVATE)
        PreferenceUtils.getDefaultPrefs(context).edit().putBoolean("remote_pref", true).commit()
        FirebaseRemoteConfig.getInstance().getHandler.defaultConfigsCache = null
    }

    private fun remote(json: String) {
        // Replaces the whole activated config, so keys left out of json read as missing.
        FirebaseRemoteConfig.getInstance().getHandler.activatedConfigsCache = ConfigContainer(JSONObject(json))
    }

    @Test
    fun canShowAdsReadsMaxVersionAndAdEnabled() {
        // maxVersion acts as a bound here: 6 and 7 allow ads, while 5.9 and a missing value do
        // not.
        remote("""{"maxVersion": 6, "adEnabled": true}""")
        assertTrue(AdHelper.canShowAds(context))
        remote("""{"maxVersion": 5.9, "adEnabled": true}""")
        assertFalse(AdHelper.canShowAds(context))
        remote("""{"adEnabled": true}""")
        assertFalse(AdHelper.canShowAds(context))
        // With no activated maxVersion, the default config's value is used, so 7 from defaults
        // allows ads again.
        FirebaseRemoteConfig.getInstance().getHandler.defaultConfigsCache = ConfigContainer(JSONObject("""{"maxVersion": 7}"""))
        assertTrue(AdHelper.canShowAds(context))
        remote("""{"maxVersion": 6, "adEnabled": false}""")
        assertFalse(AdHelper.canShowAds(context))
    }

    @Test
    fun canShowAdsNeedsNetworkRemotePrefAndNoRemoval() {
        remote("""{"maxVersion": 6, "adEnabled": true}""")
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // Each of these blocks ads by itself while the others are met: no active network,
        // "remote_pref" false and a stored "ad_remove".
        connectivity.setDefaultNetworkActive(false)
        assertFalse(AdHelper.canShowAds(context))
        connectivity.setDefaultNetworkActive(true)
        PreferenceUtils.getDefaultPrefs(context).edit().putBoolean("remote_pref", false).commit()
        assertFalse(AdHelper.canShowAds(context))
        PreferenceUtils.getDefaultPrefs(context).edit().putBoolean("remote_pref", true).commit()
        AdPrefs.prefs.edit().putBoolean("ad_remove", true).commit()
        assertFalse(AdHelper.canShowAds(context))
    }

    @Test
    fun moreAppsNeedStoredAppsAndInHouse() {
        remote("""{"inHouseEnabled": true}""")
        // In-house on is not enough: stored apps must exist and be non-empty.
        assertFalse(AdHelper.canShowMoreApps(context))
        AdPrefs.prefs.edit().putString("more_apps", """{"apps": []}""").commit()
        assertFalse(AdHelper.canShowMoreApps(context))
        // Cleared so the newly stored JSON is the one read.
        AdPrefs.moreApps = null
        AdPrefs.prefs.edit().putString("more_apps", """{"apps": [{"name": "Elf Run"}]}""").commit()
        assertTrue(AdHelper.canShowMoreApps(context))
        assertEquals(1, AdHelper.getMoreApps(context).apps.size)
        remote("""{"inHouseEnabled": false}""")
        assertFalse(AdHelper.canShowMoreApps(context))
    }

    @Test
    fun networkChoicePerFormat() {
        remote("""{"adPref": "both"}""")
        // Under "both", refreshing starts interstitials on "google", and setting a network moves
        // to the other one. Setting "google" gives "meta", and setting reward to "meta" makes
        // isRewardGoogle true.
        AdHelper.refreshInterstitialAdPref()
        assertEquals("google", AdPrefs.adPrefInterstitial)
        AdHelper.setInterstitialAdPref("google")
        assertEquals("meta", AdPrefs.adPrefInterstitial)
        AdHelper.setRewardAdPref("meta")
        assertTrue(AdHelper.isRewardGoogle())
        remote("""{"adPref": "meta"}""")
        // With a single allowed network, the setting stays on it.
        AdHelper.setNativeAdPref("meta")
        assertTrue(AdHelper.isNativeMeta())
        remote("""{"adPref": "google"}""")
        AdHelper.setBannerAdPref("google")
        assertTrue(AdHelper.isBannerGoogle())
    }

    @Test
    fun metaFallbacks() {
        // With "both" and metaBackFill on, a "meta" native choice falls back to "google"; with
        // metaBackFill off, the reward choice stays "meta".
        remote("""{"adPref": "both", "metaBackFill": true}""")
        AdPrefs.adPrefNative = "meta"
        AdHelper.applyMetaNativeFallback()
        assertEquals("google", AdPrefs.adPrefNative)
        remote("""{"adPref": "both", "metaBackFill": false}""")
        AdPrefs.adPrefReward = "meta"
        AdHelper.applyMetaRewardFallback()
        assertEquals("meta", AdPrefs.adPrefReward)
        // Under "meta" alone, the reward fallback moves even a "google" choice to "meta".
        remote("""{"adPref": "meta"}""")
        AdPrefs.adPrefReward = "google"
        AdHelper.applyMetaRewardFallback()
        assertEquals("meta", AdPrefs.adPrefReward)
    }

    @Test
    fun nativeLayoutTablesResolve() {
        val tables = listOf(AdPrefs.nativeLayoutsGoogle, AdPrefs.nativeLayoutsMeta,
            AdPrefs.smallNativeLayoutsGoogle, AdPrefs.smallNativeLayoutsMeta)
        // Each table's values are (layout, height) pairs; every layout must inflate and every
        // height dimension must be positive.
        for ((layout, height) in tables.flatMap { it.values }) {
            LayoutInflater.from(context).inflate(layout, null)
            assertTrue(context.resources.getDimension(height) > 0)
        }
    }
}
