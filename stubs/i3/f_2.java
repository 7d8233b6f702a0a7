/* Stand-in for the chart library class that ScoreCardActivity calls as i3.f_2: the pie's data set: its entries, its colours a and its value formatter. */
package i3;

import java.util.List;

import m1.r_2;

public class f_2 implements l3.d_2 {
    public final List<d_2> entries;
    public List<Integer> a;
    public r_2 formatter = new r_2(0);

    public f_2(List<d_2> entries, String label) {
        this.entries = entries;
    }

    @Override
    public void w(r_2 formatter) {
        this.formatter = formatter;
    }
}
