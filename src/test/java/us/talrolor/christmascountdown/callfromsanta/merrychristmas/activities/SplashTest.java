package us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import app.ads.AdPrefs;
import app.ads.InterstitialLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaChat;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaLocation;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        AdPrefs.INSTANCE.setAdRemoved(false);
        InterstitialLoader.INSTANCE.setInterstitialAd(null);
    }

    private ActivitySplash launch(String intIds) throws Exception {
        l9.h.b().f.c = intIds == null ? null
                : new we.k_2(new JSONObject().put("maxVersion", 6).put("adEnabled", true).put("intIds", intIds));
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static boolean buttonsShown(ActivitySplash splash) {
        return splash.findViewById(R.id.buttons).getVisibility() == View.VISIBLE;
    }

    @Test
    public void adsOffShowsButtonsThatOpenBothScreens() throws Exception {
        ActivitySplash splash = launch(null);
        assertTrue(buttonsShown(splash));
        splash.findViewById(R.id.btn_chat).performClick();
        assertEquals(ActivitySantaChat.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.btn_location).performClick();
        assertEquals(ActivitySantaLocation.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noIdLoadsSoSplashGoesOn() throws Exception {
        ActivitySplash splash = launch("[\"bad-id\", \"also-bad\"]");
        assertTrue(buttonsShown(splash));
        assertFalse(InterstitialLoader.INSTANCE.getShowPending());
    }

    @Test
    public void pendingShowShowsLoadedAdAndItsCloseGoesOn() throws Exception {
        ActivitySplash splash = launch("[\"ca-app-pub-1/2\"]");
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(buttonsShown(splash));
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(buttonsShown(splash));
        assertNotNull(InterstitialLoader.INSTANCE.getInterstitialAd());
    }
}
