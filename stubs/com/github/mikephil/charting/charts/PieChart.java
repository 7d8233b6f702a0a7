/*
 * Stand-in for MPAndroidChart's PieChart, which the registry does not serve here: it draws one
 * slice per entry, sized by its value, in the data set's colours, with its label and, when
 * setUsePercentValues, its percentage; then the hole and the description. The animator J's two
 * phases grow the sweep (X) and the radius (Y).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import f3.a_2;
import i3.b_2;
import i3.d_2;
import i3.e_2;

public class PieChart extends View {
    public final a_2 J = new a_2(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean usePercentValues;
    private boolean drawHole;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private String description = "";
    private e_2 data;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setData(b_2 data) {
        this.data = (e_2) data;
        invalidate();
    }

    public e_2 getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = getResources().getDisplayMetrics().density * 12;
        paint.setTextSize(textSize);
        // With null data this stub draws only the description, while MPAndroidChart shows its
        // no-data text in its place.
        if (data != null) {
            float total = 0;
            for (d_2 entry : data.dataSet.entries) {
                total += entry.value;
            }
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(cx, cy) * 0.9f * J.getPhaseY();
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float start = -90f;
            for (int i = 0; i < data.dataSet.entries.size() && total > 0; i++) {
                d_2 entry = data.dataSet.entries.get(i);
                float sweep = entry.value / total * 360f * J.getPhaseX();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(data.dataSet.a.get(i % data.dataSet.a.size()));
                canvas.drawArc(oval, start, sweep, true, paint);
                double middle = Math.toRadians(start + sweep / 2);
                float labelRadius = radius * (drawHole ? (1 + holeRadiusPercent / 100f) / 2 : 0.6f);
                float x = cx + (float) Math.cos(middle) * labelRadius;
                float y = cy + (float) Math.sin(middle) * labelRadius;
                String text = data.labels.get(entry.xIndex);
                if (usePercentValues) {
                    text += " " + data.dataSet.formatter.a(entry.value / total * 100f) + " %";
                }
                if (sweep > 0) {
                    paint.setColor(Color.BLACK);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, x, y, paint);
                }
                start += sweep;
            }
            if (drawHole) {
                paint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
            }
        }
        // No legend is drawn in this stub, while MPAndroidChart draws one by default.
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth() - textSize / 2, getHeight() - textSize / 2, paint);
    }
}
