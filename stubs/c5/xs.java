/* Stand-in for the ads SDK class that QuizActivity calls as c5.xs: the flags of the loading features. */
package c5;

public class xs {
    /** Whether background loading is on at all. */
    public static final gr l = new gr(Boolean.FALSE);
}
