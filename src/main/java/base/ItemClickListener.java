/*
 * Turns a tapped search row into the Content screen for that lesson. On each tap it reads the
 * contents data from a raw JSON resource with Gson, finds the first chapter whose lesson list
 * holds a string equal to the tapped lesson, and passes its title, lesson index and chapter index
 * as extras.
 */
package base;

import android.content.Intent;

import com.google.gson.Gson;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.List;

import adapter.SearchAdapter;
import english.withchintu.app.Data.Item;
import english.withchintu.app.Data.ItemsWrapper;
import english.withchintu.app.R;
import english.withchintu.app.Screens.Content;
import english.withchintu.app.activity.SearchActivity;

/**
 * Opens a tapped search result in Content: its chapter and lesson index are found in the contents
 * data, and its title is the lesson's first span.
 */
public class ItemClickListener implements SearchAdapter.OnItemClickListener {
    private final SearchActivity activity;

    public ItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the activity's filteredItems, so that list must be in the order the
        // adapter shows.
        String lesson = activity.filteredItems.get(position);
        ItemsWrapper wrapper;
        try (InputStreamReader reader = new InputStreamReader(activity.getResources().openRawResource(R.raw.contents))) {
            wrapper = new Gson().fromJson(reader, ItemsWrapper.class);
        } catch (IOException e) {
            // Gson reports its own failures with unchecked exceptions; the checked IOException
            // here comes from closing the reader.
            throw new UncheckedIOException(e);
        }
        List<Item> chapters = wrapper.getItems();
        for (int chapter = 0; chapter < chapters.size(); chapter++) {
            // indexOf compares with equals; a lesson found in no chapter leaves the tap without
            // effect. A lesson third in chapter 1 gives position 2 and positionParent 1.
            int index = chapters.get(chapter).getContent().indexOf(lesson);
            if (index >= 0) {
                Element title = Jsoup.parse(lesson).selectFirst("span");
                Intent intent = new Intent(activity, Content.class);
                intent.putExtra("title", title != null ? title.text() : "");
                intent.putExtra("position", index);
                intent.putExtra("positionParent", chapter);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
