/*
 * Click handler that asks the shared Navigator to open MainActivity, starting from the activity
 * passed in at construction.
 */
package base;

import android.app.Activity;
import android.view.View;

import english.withchintu.app.Screens.MainActivity;
import navigation.Navigator;

/** Goes back to the main screen, as back does. */
public class NoClickListener implements View.OnClickListener {
    private final Activity activity;

    public NoClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.getInstance().navigate(activity, MainActivity.class, true);
    }
}
