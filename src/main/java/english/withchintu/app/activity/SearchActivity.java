/*
 * The search screen fills contentItems from the "content" array of each entry in the contents.json
 * asset. The list starts bound to the empty filteredItems, so nothing shows until a query is
 * submitted. Submitting hands the matches and the lowercased query to SearchAdapter.setFilter and
 * toggles the empty view by match count. ItemClickListener receives this activity to handle taps.
 */
package english.withchintu.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import english.withchintu.app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import base.BaseActivity;
import base.ItemClickListener;

import adapter.SearchAdapter;

import util.AdManager;

/**
 * Loads every content string from an asset and lists those whose text contains the submitted query,
 * ignoring case.
 */
public class SearchActivity extends BaseActivity {

    public Activity activity;
    public Context context;
    /**
     * Raw strings as stored in the asset, possibly with HTML; matching uses their plain text but
     * the adapter gets the raw string.
     */
    public ArrayList<String> contentItems;
    /**
     * Initial, empty adapter list; search results reach the adapter through setFilter, not through
     * this field.
     */
    public ArrayList<String> filteredItems;
    public RecyclerView itemsList;
    public SearchAdapter searchAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = getApplicationContext();
        contentItems = new ArrayList<>();
        filteredItems = new ArrayList<>();
        setContentView(R.layout.activity_item_list);
        itemsList = findViewById(R.id.rvContent);
        itemsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        showEmptyView();

        // Support to show the Back Button on the Action Bar
        enableBackButton(true);
        initToolbar();
        setToolbarTitle(getString(R.string.search));
        initViews();

        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            // Load data from json
            reader = new BufferedReader(new InputStreamReader(getAssets().open("json/content/contents.json")));
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                buffer.append(mLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String json = buffer.toString();
        try {
            JSONObject obj = new JSONObject(json);
            // Expects an "items" array whose entries each hold a "content" array of strings.
            JSONArray itemArray = obj.getJSONArray("items");
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject itemObject = itemArray.getJSONObject(i);

                JSONArray contentArray = itemObject.getJSONArray("content");

                for (int j = 0; j < contentArray.length(); j++) {
                    String item = contentArray.get(j).toString();
                    contentItems.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs whether or not loading succeeded.
        hideEmptyView();

        searchAdapter = new SearchAdapter(context, activity, filteredItems);
        itemsList.setAdapter(searchAdapter);
        AdManager.getInstance(context).showAd(this);

        searchAdapter.listener = new ItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search));

        // Open the search options when it is clicked
        searchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.setIconifiedByDefault(true);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.requestFocusFromTouch();
            }
        }, 200L);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both query and item text are lowercased with the default locale, so matching
                // ignores case.
                String filterText = query.toLowerCase();

                List<String> filteredList = new ArrayList<>();
                for (String item : contentItems) {
                    // Markup is stripped before matching. For example, "<b>Hello</b> world"
                    // becomes "hello world", and a query "Hello W" matches; tag names never match.
                    String quote = Jsoup.parse(item).text().toLowerCase();
                    if (quote.contains(filterText)) {
                        filteredList.add(item);
                    }
                }
                // An empty match list brings back the empty view.
                if (filteredList.size() > 0) {
                    hideEmptyView();
                } else {
                    // Empty view
                    showEmptyView();
                }
                searchAdapter.setFilter(filteredList, filterText);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Returning false leaves typing unhandled, so filtering happens only on submit.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Home just finishes this screen, returning to whatever opened it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
