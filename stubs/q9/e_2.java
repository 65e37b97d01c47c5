package q9;

/** Stand-in for Google Mobile Ads' AdRequest, built by its Builder (a_2). */
public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
