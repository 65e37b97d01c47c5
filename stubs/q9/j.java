package q9;

/** Stand-in for Google Mobile Ads' LoadAdError. */
public final class j {
}
