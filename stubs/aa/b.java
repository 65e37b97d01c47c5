package aa;

/** Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: b, loaded; a, failed. */
public abstract class b {
    public abstract void b(a_2 interstitialAd);

    public abstract void a(q9.j adError);
}
