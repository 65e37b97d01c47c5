/*
 * Gives the app's default SharedPreferences, where the splash stores the "remote_pref" flag.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object PreferenceUtils {
    @JvmStatic
    fun getDefaultPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
