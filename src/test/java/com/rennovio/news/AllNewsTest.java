/*
 * Starts MainActivity with type 1 against the stub server and walks its list. It checks the tab
 * titles and the first page of rows, then a click that opens an article. It then loads the second
 * page by scrolling to the end, and finally triggers a refresh that reloads the first page. All
 * row counts follow from the stub's 19 articles.
 */
package com.rennovio.news;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.rennovio.news.ui.main.activity.MainActivity;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: all news (MainActivity/MainFragment) as the home screen's 全部 tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class AllNewsTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void tabsListPagingAndRefresh() throws Exception {
        MainActivity all = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "1")).setup().get();
        RecyclerView list = all.findViewById(R.id.fm_recyclerview);
        // Waits until the adapter exists and holds more than one row, then idles so the tab row is
        // also filled before its texts are read.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        Host.idle(Duration.ofMillis(300));
        assertEquals(Arrays.asList("首页", "全部", "关注", "热点", "视角", "价格", "图表"),
                Host.texts(all.findViewById(R.id.fm_indicator)));
        // carousel, 全部资讯, the newest 10 of 19 articles (command 17, page 0)
        List<String> titles = HomeTest.titles(list);
        assertEquals(Arrays.asList("东北玉米价格小幅上涨", "全部资讯", "东北玉米价格小幅上涨", "五月玉米进口量同比回落"),
                titles.subList(0, 4));
        assertEquals("维生素出口政策调整影响几何", titles.get(11));
        // Row 3 is the second article row, because rows 0 and 1 are the carousel and the header.
        // Its item id is 2.
        HomeTest.click(list, 3);
        Intent article = shadowOf(all).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        MainItem item = (MainItem) article.getSerializableExtra("data");
        assertEquals("2", item.getItemId());

        // the second page brings the other 9, and the load-more row goes
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 21 rows are the carousel, the header and all 19 articles. The first page's 13 rows also
        // counted the load-more row, which is now gone.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 21
                && HomeTest.titles(list).get(20).equals("玉米深加工企业利润收窄")));
        Host.idle(Duration.ofMillis(500));
        assertEquals(21, list.getAdapter().getItemCount());

        // pull to refresh starts again at page 0
        list.scrollToPosition(0);
        Host.idle(Duration.ofMillis(100));
        // The refresh listener is read by reflection from SwipeRefreshLayout's private field and
        // called directly, so no drag gesture has to be simulated.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(all.findViewById(R.id.refresh_layout))).onRefresh();
        // 13 rows again (carousel, header, 10 articles and the load-more row) shows the list was
        // replaced rather than appended to.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 13));
        assertEquals("全部资讯", HomeTest.titles(list).get(1));
    }
}
