/* Stand-in for the chart library class that ScoreCardActivity calls as m1.r_2: the value formatter, with its number of decimals. */
package m1;

import java.util.Locale;

public class r_2 {
    private final int decimals;

    public r_2(int decimals) {
        this.decimals = decimals;
    }

    public String a(float value) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
