/* Stand-in for the chart library class that ScoreCardActivity calls as i3.d_2: an entry: a value and the index of its label. */
package i3;

public class d_2 {
    public final float value;
    public final int xIndex;

    public d_2(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
