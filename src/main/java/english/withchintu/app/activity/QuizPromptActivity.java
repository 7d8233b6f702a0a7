/*
 * Prompt screen shown before the quiz: YesClickListener and NoClickListener receive this activity
 * to act on the two buttons. Creating the screen requests an ad and loads the banner. Both the
 * back key and the toolbar home button go to MainActivity.
 */
package english.withchintu.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import navigation.Navigator;

import english.withchintu.app.R;
import english.withchintu.app.Screens.MainActivity;

import base.BaseActivity;
import base.NoClickListener;
import base.YesClickListener;

import util.AdManager;

public class QuizPromptActivity extends BaseActivity {

    public Activity activity;
    public Context context;
    public Button yesButton;
    public Button noButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = getApplicationContext();
        setContentView(R.layout.activity_quiz_prompt);
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);

        // Check if a Back Button is needed in the Action Bar and handle click for that
        enableBackButton(true);
        // Set title
        setToolbarTitle(getString(R.string.quiz_prompt));

        initToolbar();
        // Show ads
        AdManager.getInstance(context).showAd(this);
        // Load ads
        AdManager.getInstance(context).loadBanner(findViewById(R.id.adsView));

        // Each listener gets the activity itself so it can navigate from it.
        yesButton.setOnClickListener(new YesClickListener(this));
        noButton.setOnClickListener(new NoClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back and the home arrow share this navigation, so leaving the prompt always lands on
        // MainActivity.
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
