/* Stand-in for the chart library class that ScoreCardActivity calls as f3.a_2: the chart's animator. ObjectAnimator sets its two phases, and its update listener a redraws the chart. */
package f3;

import android.animation.ValueAnimator;
import android.view.View;

public class a_2 {
    public final ValueAnimator.AnimatorUpdateListener a;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public a_2(View chart) {
        a = animation -> chart.postInvalidate();
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phaseX) {
        this.phaseX = phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseY(float phaseY) {
        this.phaseY = phaseY;
    }
}
