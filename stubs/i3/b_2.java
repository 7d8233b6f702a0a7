/* Stand-in for the chart library class that ScoreCardActivity calls as i3.b_2: chart data: the labels and the data sets j. */
package i3;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<String> labels;
    public final List<l3.d_2> j = new ArrayList<>();

    public b_2(List<String> labels) {
        this.labels = labels;
    }
}
