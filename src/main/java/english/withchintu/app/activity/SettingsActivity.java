/*
 * Shows the app settings. onCreate places SettingsFragment into R.id.content through the framework
 * fragment manager, and the fragment inflates the settings_preference XML as its preference list.
 * The toolbar home button finishes the activity.
 */
package english.withchintu.app.activity;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import english.withchintu.app.R;

import base.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Replace rather than add, so when the activity is recreated a fresh fragment swaps in
        // instead of stacking on the restored one.
        getFragmentManager().beginTransaction()
                .replace(R.id.content, new SettingsFragment())
                .commit();

        // Check if a Back Button is needed in the Action Bar and handle click for that
        enableBackButton(true);
        // Set title
        setToolbarTitle(getString(R.string.settings));
        initToolbar();
    }

    /**
     * Static so the framework can recreate the fragment without an outer activity instance.
     */
    public static class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Load the preferences from an XML resource
            addPreferencesFromResource(R.xml.settings_preference);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
