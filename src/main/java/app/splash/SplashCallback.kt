/*
 * Lets the splash move on once its interstitial closes or fails.
 */
package app.splash

interface SplashCallback {
    fun proceedFromSplash()
}
