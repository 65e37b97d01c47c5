/*
 * Hears when an interstitial appears and when it is gone or skipped.
 */
package ci;

public interface AdCallback {
    void onAdShown();

    void onAdDismissed();
}
