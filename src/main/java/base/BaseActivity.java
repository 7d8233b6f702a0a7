package base;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import english.withchintu.app.R;

/**
 * The Java screens' base: the toolbar (with its title and back button), the empty view and the
 * error view of their layouts. Each call works in any order.
 */
public class BaseActivity extends AppCompatActivity {
    private boolean backButtonEnabled;
    private String toolbarTitle;
    private View emptyView;
    private View errorView;

    public void enableBackButton(boolean enabled) {
        backButtonEnabled = enabled;
        applyToolbar();
    }

    public void setToolbarTitle(String title) {
        toolbarTitle = title;
        applyToolbar();
    }

    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        applyToolbar();
    }

    private void applyToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(backButtonEnabled);
            if (toolbarTitle != null) {
                actionBar.setTitle(toolbarTitle);
            }
        }
    }

    public void initViews() {
        emptyView = findViewById(R.id.empty_view);
        errorView = findViewById(R.id.error_view);
    }

    public void showEmptyView() {
        setStateViews(View.VISIBLE, View.GONE);
    }

    public void hideEmptyView() {
        setStateViews(View.GONE, View.GONE);
    }

    public void showErrorState() {
        setStateViews(View.GONE, View.VISIBLE);
    }

    private void setStateViews(int empty, int error) {
        if (emptyView == null) {
            initViews();
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty);
        }
        if (errorView != null) {
            errorView.setVisibility(error);
        }
    }

    /** The answer of a ConfirmDialog, with the code that it was opened with. */
    public void onDialogResult(Boolean result, String code) {
    }
}
