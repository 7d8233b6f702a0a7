/*
 * Shows the quiz outcome passed in the Intent extras "score", "wrong_ans", "skip" and "item". The
 * three counts appear as text, a greeting is chosen from the correct share, and a pie chart has
 * one slice per count. ResultAdapter lists the per-question QuizResult rows. Share and play-again
 * listeners receive this activity. Back and the home arrow go to MainActivity.
 */
package english.withchintu.app.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import navigation.Navigator;

import com.github.mikephil.charting.charts.PieChart;

import english.withchintu.app.R;
import english.withchintu.app.Screens.MainActivity;

import i3.d_2;
import i3.f_2;

import java.util.ArrayList;

import model.QuizResult;

import base.BaseActivity;
import base.PlayAgainClickListener;
import base.ShareClickListener;

import adapter.ResultAdapter;

import util.AdManager;

public class ScoreCardActivity extends BaseActivity implements m3.c_2 {

    public Activity activity;
    public Context context;
    public int score;
    public int wrongCount;
    public int skipCount;
    public TextView scoreText, wrongText, skipText, greetingText;
    public Button shareButton, playAgainButton;
    public PieChart pieChart;
    public RecyclerView resultsList;
    public ArrayList<QuizResult> results;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = getApplicationContext();
        Intent intent = getIntent();
        if (intent != null) {
            // Missing count extras default to 0; results stays null when there is no Intent or no
            // "item" extra.
            score = intent.getIntExtra("score", 0);
            wrongCount = intent.getIntExtra("wrong_ans", 0);
            skipCount = intent.getIntExtra("skip", 0);
            results = intent.getParcelableArrayListExtra("item");
        }

        setContentView(R.layout.activity_score_card);
        resultsList = findViewById(R.id.rvContent);
        resultsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        shareButton = findViewById(R.id.btn_share);
        playAgainButton = findViewById(R.id.btn_play_again);
        scoreText = findViewById(R.id.txt_score);
        wrongText = findViewById(R.id.txt_wrong);
        skipText = findViewById(R.id.txt_skip);
        greetingText = findViewById(R.id.greeting_text);

        // Check if a Back Button is needed in the Action Bar and handle click for that
        enableBackButton(true);
        // Change action bar title
        setToolbarTitle(getResources().getString(R.string.score_card));

        initToolbar();
        // Set score card data
        scoreText.setText(String.valueOf(score));
        wrongText.setText(String.valueOf(wrongCount));
        skipText.setText(String.valueOf(skipCount));

        // Calculate and display result
        int percentCorrect = Math.round(((float) score
                / (float) (score + wrongCount + skipCount)) * 10);
        // Tenths 8 to 10 pick greeting_text3, 5 to 7 pick greeting_text2, and everything below
        // picks greeting_text1.
        switch (percentCorrect) {
            case 10:
            case 9:
            case 8:
                greetingText.setText(Html.fromHtml(getResources().getString(R.string.greeting_text3)));
                break;
            case 7:
            case 6:
            case 5:
                greetingText.setText(Html.fromHtml(getResources().getString(R.string.greeting_text2)));
                break;
            default:
                greetingText.setText(Html.fromHtml(getResources().getString(R.string.greeting_text1)));
        }

        // Set pie chart
        pieChart = findViewById(R.id.piechart);
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);
        // Hole and transparent circle share the same radius, 65.
        pieChart.setTransparentCircleRadius(65);
        pieChart.setHoleRadius(65);
        pieChart.setDescription(getString(R.string.score_card));
        // Animate the chart on both axes
        f3.a_2 chartAnimator = pieChart.J;
        // Both animators drive phaseX and phaseY from 0 to 1 over the same 1400 ms, so they finish
        // together; only animatorY gets the update listener.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0.0F, 1.0F);
        long duration = 1400;
        animatorY.setDuration(duration);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0.0F, 1.0F);
        animatorX.setDuration(duration);
        animatorY.addUpdateListener(chartAnimator.a);
        animatorX.start();
        animatorY.start();

        ArrayList<d_2> entries = new ArrayList<>();
        // Values score, wrongCount and skipCount are paired with 0, 1 and 2, the same order as the
        // labels added below.
        entries.add(new d_2(score, 0));
        entries.add(new d_2(wrongCount, 1));
        entries.add(new d_2(skipCount, 2));
        f_2 dataSet = new f_2(entries, "");
        // The colour array is copied into a list because the data set takes a list.
        int[] colors = o3.a_2.a;
        ArrayList<Integer> colorList = new ArrayList<>();
        for (int color : colors) {
            colorList.add(color);
        }
        dataSet.a = colorList;
        ArrayList<String> labels = new ArrayList<>();
        labels.add(getString(R.string.score));
        labels.add(getString(R.string.wrong));
        labels.add(getString(R.string.skipped));
        i3.b_2 data = new i3.e_2(labels, dataSet);
        // Apply the value formatter to every data set
        m1.r_2 valueFormatter = new m1.r_2(1);
        for (l3.d_2 chartDataSet : data.j) {
            chartDataSet.w(valueFormatter);
        }
        pieChart.setData(data);

        // Set score result breakdown
        ResultAdapter adapter = new ResultAdapter(context, activity, results);
        // results is handed over as received from the Intent.
        resultsList.setAdapter(adapter);

        // Show ads
        AdManager.getInstance(context).showAd(this);
        // Load ads
        AdManager.getInstance(context).loadBanner(findViewById(R.id.adsView));

        shareButton.setOnClickListener(new ShareClickListener(this));
        playAgainButton.setOnClickListener(new PlayAgainClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Leaving the score card always goes to MainActivity, not back into the finished quiz.
        Navigator.getInstance().navigate(activity, MainActivity.class, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            Navigator.getInstance().navigate(activity, MainActivity.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
