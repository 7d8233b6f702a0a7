/* Stand-in for the ads SDK class that QuizActivity calls as s3.e_2: the ad request, built from its builder e_2.a_2. */
package s3;

public class e_2 {
    public final a_2 a;

    public e_2(a_2 builder) {
        this.a = builder;
    }

    public static class a_2 {
    }
}
