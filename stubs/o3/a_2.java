/* Stand-in for the chart library class that ScoreCardActivity calls as o3.a_2: the colour template a. */
package o3;

import android.graphics.Color;

public class a_2 {
    public static final int[] a = {
            Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0xFB, 0x8C, 0x00)
    };
}
