/*
 * Drives the interstitial flow end to end. setUp turns ads off by leaving no activated config,
 * clears any loaded ad and sets "remote_pref". adsOn writes the maxVersion 6 and adEnabled pair
 * that AdPrefsTest shows allows ads, plus a JSON list of interstitial ids. The shown ad is found
 * as the latest AlertDialog and closed through its positive button, and idle() runs the
 * main-looper work that loading and closing post.
 */
package app.ads

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import app.prefs.PreferenceUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.ActivitySplash
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaChat
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaLocation

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AdPrefs.adRemoved = false
        InterstitialLoader.interstitialAd = null
        PreferenceUtils.getDefaultPrefs(app).edit().putBoolean("remote_pref", true).commit()
        FirebaseRemoteConfig.getInstance().getHandler.activatedConfigsCache = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun adsOn(intIds: String) {
        FirebaseRemoteConfig.getInstance().getHandler.activatedConfigsCache = ConfigContainer(JSONObject().put("maxVersion", 6).put("adEnabled", true).put("intIds", intIds))
    }

    /**
     * setup() runs the splash through onCreate, which starts the load; idling lets that load
     * finish before the test looks.
     */
    private fun splash(): ActivitySplash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get().also { idle() }

    private fun ActivitySplash.buttonsShown() = findViewById<View>(R.id.buttons)!!.visibility == View.VISIBLE

    private fun closeAd() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun adsOffSplashShowsButtonsThatOpenBothScreens() {
        val splash = splash()
        assertTrue(splash.buttonsShown())
        splash.findViewById<View>(R.id.btn_chat)!!.performClick()
        assertEquals(ActivitySantaChat::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        splash.findViewById<View>(R.id.btn_location)!!.performClick()
        assertEquals(ActivitySantaLocation::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun waterfallSkipsFailedIdAndLoadsTheNext() {
        adsOn("""["bad-id", "ca-app-pub-1/2"]""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        InterstitialLoader.loadInterstitial(activity, app, activity, null, false)
        idle()
        assertNotNull(InterstitialLoader.interstitialAd)
        // The first id fails and the loader moves on, leaving intIndex at 1, the zero-based
        // position of the id that loaded.
        assertEquals(1, InterstitialLoader.intIndex)
    }

    @Test
    fun splashGoesOnWhenNoIdLoads() {
        adsOn("""["bad-id", "also-bad"]""")
        // When every id fails, the splash still goes on and the pending-show flag is cleared.
        assertTrue(splash().buttonsShown())
        assertFalse(InterstitialLoader.showPending)
    }

    @Test
    fun splashShowsTheLoadedAdAndGoesOnWhenItCloses() {
        adsOn("""["ca-app-pub-1/2"]""")
        val splash = splash()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // While the ad is up the buttons stay hidden. Closing it reveals them and, through the
        // reload in closed(), loads a fresh ad.
        assertFalse(splash.buttonsShown())
        closeAd()
        assertTrue(splash.buttonsShown())
        assertNotNull(InterstitialLoader.interstitialAd)
    }

    @Test
    fun backOnLocationWithoutAdFinishesAtOnce() {
        val activity = Robolectric.buildActivity(ActivitySantaLocation::class.java).setup().get()
        // With no ad loaded, back finishes the screen without waiting.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnLocationShowsLoadedAdAndFinishesOnClose() {
        adsOn("""["ca-app-pub-1/2"]""")
        val activity = Robolectric.buildActivity(ActivitySantaLocation::class.java).setup().get()
        InterstitialLoader.loadInterstitial(activity, app, activity, null, false)
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Back with a loaded ad holds the screen open until the ad is closed.
        assertFalse(activity.isFinishing)
        closeAd()
        assertTrue(activity.isFinishing)
    }
}
