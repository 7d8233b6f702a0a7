/* Stand-in for the ads SDK class that QuizActivity calls as y3.n_2: the holder of the flag reader. */
package y3;

import c5.mr;

public class n_2 {
    public static final n_2 d = new n_2();
    public final mr c = new mr();
}
