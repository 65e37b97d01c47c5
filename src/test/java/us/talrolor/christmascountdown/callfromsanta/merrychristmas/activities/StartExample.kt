/*
 * Walks the app the way a user does and prints what each screen shows. That covers the splash
 * (closing an ad first if one appears), the chat once its script arrives, and the location map's
 * markers, camera target and route points. texts() gathers the strings of visible TextViews depth
 * first, skipping any hidden view together with everything inside it.
 */
package us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaChat
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaLocation
import java.time.Duration

/** The start (README): the app as a user meets it, printing what each screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.let {
            println("Ad: ${texts(it.window!!.decorView)}; closing it")
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        println("Splash: ${texts(splash.findViewById<View>(android.R.id.content)!!)}")

        splash.findViewById<View>(R.id.btn_chat)!!.performClick()
        // Built from the intent the splash click started, so the chat receives it as a real launch
        // would.
        val chat = Robolectric.buildActivity(ActivitySantaChat::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Polls up to 500 times at 10 ms, about 5 s, idling each time so the network callback
        // posted to the main thread can fill pendingItems.
        for (i in 0 until 500) {
            if (chat.pendingItems.isNotEmpty()) break
            Thread.sleep(10)
            idle()
        }
        idle()
        println("Santa Chat: ${texts(chat.binding.root)}")

        splash.findViewById<View>(R.id.btn_location)!!.performClick()
        val location = Robolectric.buildActivity(ActivitySantaLocation::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Advances the main looper clock by 5 s so delayed map work due by then has run before the
        // map is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val map = location.googleMap
        println("Santa's Location: ${map.markers.map { "${it.options.title} (${it.options.snippet})" }}")
        val where = { p: com.google.android.gms.maps.model.LatLng -> "${p.latitude},${p.longitude}" }
        println("  camera on ${where(map.target)}, route ${map.lines.map { it.points.map(where) }}")
    }
}
