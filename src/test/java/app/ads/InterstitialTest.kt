package app.ads

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.prefs.PreferenceUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaLocation

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AdPrefs.adRemoved = false
        InterstitialLoader.interstitialAd = null
        InterstitialLoader.showPending = false
        PreferenceUtils.getDefaultPrefs(app).edit().putBoolean("remote_pref", true).commit()
    }

    private fun adsOn(intIds: String) {
        l9.h.b().f.c = we.k_2(JSONObject().put("maxVersion", 6).put("adEnabled", true).put("intIds", intIds))
    }

    @Test
    fun waterfallSkipsFailedIdAndLoadsTheNext() {
        adsOn("""["bad-id", "ca-app-pub-1/2"]""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        InterstitialLoader.loadInterstitial(activity, app, activity, null, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(InterstitialLoader.interstitialAd)
        assertEquals(1, InterstitialLoader.intIndex)
    }

    @Test
    fun backOnLocationWithoutAdFinishesAtOnce() {
        l9.h.b().f.c = null
        val activity = Robolectric.buildActivity(ActivitySantaLocation::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnLocationShowsLoadedAdAndFinishesOnClose() {
        adsOn("""["ca-app-pub-1/2"]""")
        val activity = Robolectric.buildActivity(ActivitySantaLocation::class.java).setup().get()
        InterstitialLoader.loadInterstitial(activity, app, activity, null, false)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        val ad = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ad.isShowing)
        assertFalse(activity.isFinishing)
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
