/* Stand-in for the chart library class that ScoreCardActivity calls as i3.e_2: the pie's data: its labels and its one data set. */
package i3;

import java.util.List;

public class e_2 extends b_2 {
    public final f_2 dataSet;

    public e_2(List<String> labels, f_2 dataSet) {
        super(labels);
        this.dataSet = dataSet;
        j.add(dataSet);
    }
}
