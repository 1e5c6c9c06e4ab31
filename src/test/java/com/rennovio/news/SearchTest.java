/*
 * Drives the search screen, opened in setUp with the same column extra the home screen uses. The
 * test walks the hot words, a typed keyword whose results span two pages, result rows opening an
 * article, history rows that search again or are deleted on long-press, and the clear button. The
 * private helpers wait for results, return to the search layout, and read the stored keywords.
 */
package com.rennovio.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;
import com.rennovio.news.ui.other.activity.SearchActivity;
import com.rennovio.news.ui.other.model.SearchItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: search, opened as the home screen opens it (extra "column" AAAA). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * A new activity is built in setUp for each test.
     */
    private SearchActivity a;

    @Before
    public void setUp() {
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("column", "AAAA");
        a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Scrolls first and idles so the holder is laid out; findViewHolderForAdapterPosition has no
     * holder for a row that is not laid out.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.idle(java.time.Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Keyword names from the SEARCH_ITEM table, in loadAll order.
     */
    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (SearchItem item : ArticleTest.db().getSearchItemDao().loadAll()) names.add(item.getName());
        return names;
    }

    /** Searches and waits for the first page of results. */
    private RecyclerView results() {
        RecyclerView results = a.findViewById(R.id.search_result_rv);
        // Results count as shown once the adapter is set and the list is visible.
        assertTrue(Host.waitFor(() -> results.getAdapter() != null && results.getVisibility() == View.VISIBLE));
        return results;
    }

    /**
     * Back returns from the results to the search layout, where the history list is shown.
     */
    private void back() {
        ArticleTest.tap(a.findViewById(R.id.search_back_iv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_layout).getVisibility());
    }

    @Test
    public void search() {
        RecyclerView hot = a.findViewById(R.id.search_hot_rv);
        RecyclerView history = a.findViewById(R.id.search_history_rv);
        // Eight hot words, in this order.
        assertEquals(Arrays.asList("玉米", "豆粕", "鱼粉", "DDGS", "价格", "利润", "进口", "政策"), Host.rows(hot));

        // a typed keyword (11): 13 titles or subtitles hold 价, 10 a page; the next page comes with the load-more row
        ((EditText) a.findViewById(R.id.search_et)).setText("价");
        ArticleTest.tap(a.findViewById(R.id.search_iv));
        RecyclerView results = results();
        // Scrolling to position 10, just past the first ten results, is what loads the second
        // page; the count then grows to 13.
        results.scrollToPosition(10);
        assertTrue(Host.waitFor(() -> results.getAdapter().getItemCount() == 13));
        assertTrue(Host.rows(results).get(12).startsWith("玉米深加工企业利润收窄 | "));
        row(results, 0).performClick();
        // Tapping a result starts ArticleDetailActivity and passes the MainItem in the "data"
        // extra.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("东北玉米价格小幅上涨", ((MainItem) open.getSerializableExtra("data")).getTitle());
        back();

        // a hot word searches (6 hold 玉米); both keywords are kept in SEARCH_ITEM and shown
        row(hot, 0).performClick();
        assertEquals(6, results().getAdapter().getItemCount());
        back();
        // Both keywords are kept in the order they were searched.
        assertEquals(Arrays.asList("价", "玉米"), stored());
        assertEquals(Arrays.asList("价", "玉米"), Host.rows(history));

        // a history row searches again without a second row; long-press deletes; 清空 clears
        row(history, 1).performClick();
        assertEquals("玉米", ((EditText) a.findViewById(R.id.search_et)).getText().toString());
        assertEquals(6, results().getAdapter().getItemCount());
        back();
        // A long-press on row 0 (价) deletes that keyword from both the table and the list.
        row(history, 0).performLongClick();
        assertEquals(Arrays.asList("玉米"), stored());
        assertEquals(Arrays.asList("玉米"), Host.rows(history));
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.search_layout)).getChildAt(2)).getChildAt(1).performClick();
        assertEquals(0, stored().size());
        assertEquals(0, Host.rows(history).size());
    }
}
