/* Stand-in for the chart library class that ScoreCardActivity calls as l3.d_2: a data set, which takes a value formatter. */
package l3;

import m1.r_2;

public interface d_2 {
    void w(r_2 formatter);
}
