/*
 * Opens NewMainActivity with "type" set to "1" and waits until its list holds more than one item
 * before checking the tab strip, the section and article rows from the stub, and the detail intent
 * a row tap starts. The second test saves a user first, so that the screen logs in by itself. It
 * then checks the update dialog and the stored download link, scrolls to the end to load the last
 * page, and checks the intent each tab and the add button start. home, click, titles and next are
 * static package helpers.
 */
package com.rennovio.news;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rennovio.news.cache.SpStorage;
import com.rennovio.news.ui.channel.activity.ChannelActivity;
import com.rennovio.news.ui.main.activity.MainActivity;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;
import com.rennovio.news.ui.other.model.User;
import com.rennovio.news.ui.second.activity.SecondActivity;
import com.rennovio.news.ui.third.activity.AttentionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the home screen (NewMainFragment) filled from the stub, and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /** The home screen as the splash opens it, once its list has rows. */
    static NewMainActivity home() {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        RecyclerView list = home.findViewById(R.id.fm_recyclerview);
        // A non-null adapter alone is not enough: an item count above 1 means the first page has
        // arrived. The extra 300 ms of looper time lets pending posts run before callers read
        // views.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        Host.idle(Duration.ofMillis(300));
        return home;
    }

    /** Scrolls the row into view and taps it. */
    static void click(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled into view and the looper idled for 100 ms before its holder is looked up.
        list.scrollToPosition(position);
        Host.idle(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The first text of every row (a row's title). */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Row texts are joined with " | " by Host.rows, so element 0 after the split is the row's
        // first text.
        for (String row : Host.rows(list)) out.add(row.split(" \\| ")[0]);
        return out;
    }

    static Intent next(NewMainActivity home, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks by a post
        // getNextStartedActivity removes the recorded start, so each call consumes one intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void tabsSectionsAndArticle() {
        NewMainActivity home = home();
        assertEquals(Arrays.asList("首页", "全部", "关注", "热点", "视角", "价格", "图表"),
                Host.texts(home.findViewById(R.id.fm_indicator)));
        RecyclerView list = home.findViewById(R.id.fm_recyclerview);
        // the carousel header, then three followed channels (a page of command 22) with their articles
        assertEquals(Arrays.asList("东北玉米价格小幅上涨", "热点", "生猪养殖利润转正", "饲料原料进口关税政策解读",
                "视角", "视角：饲料企业如何应对原料价格波动", "价格", "东北玉米价格小幅上涨", "豆粕价格震荡 油厂开机率回升"),
                titles(list).subList(0, 9));
        // Item 0 is the carousel title and item 1 is the 热点 section header, so position 2 is that
        // section's first article, and its MainItem must carry id "11".
        click(list, 2);
        MainItem item = (MainItem) next(home, ArticleDetailActivity.class).getSerializableExtra("data");
        assertEquals("11", item.getItemId());
        assertEquals("生猪养殖利润转正", item.getTitle());
    }

    @Test
    public void loadMoreUpdateLoginAndTabs() {
        // The user is saved before home() builds the screen, so that its startup finds the stored
        // account and logs in; status "3" is what the stub returns for it.
        User stored = new User();
        stored.setAccount("demo");
        stored.setPassword("demo123");
        SpStorage sp = SpStorage.getInstance(RuntimeEnvironment.getApplication());
        sp.saveUser(stored);
        NewMainActivity home = home();
        // auto-login (4) with the stored account
        assertTrue(Host.waitFor(() -> sp.getUser().isLogin()));
        assertEquals("3", sp.getUser().getStatus());
        // the server's 1.1 is newer than the app's 1.0 (18)
        assertTrue(Host.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (Host.texts(d.getWindow().getDecorView()).contains("有新版本，是否需要更新？")) return true;
            }
            return false;
        }));
        assertEquals("http://app.news.example/download/news-1.1.apk", sp.getUrl());
        // the last page brings the fourth channel and the load-more row goes
        RecyclerView list = home.findViewById(R.id.fm_recyclerview);
        // Scrolling to the last item, the load-more row, asks for the next page. The wait ends
        // once the 图表 section is listed and the load-more text has gone.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Host.waitFor(() -> {
            List<String> titles = titles(list);
            return titles.contains("图表") && !titles.contains("正在加载更多...");
        }));
        // The indicator's first child holds the tab views; children 1 to 3 are 全部, 关注 and 热点 from
        // the label list checked above.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.fm_indicator)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals("1", next(home, MainActivity.class).getStringExtra("type"));
        tabs.getChildAt(2).performClick();
        assertEquals("attention", next(home, AttentionActivity.class).getStringExtra("type"));
        tabs.getChildAt(3).performClick();
        // The 热点 tab opens SecondActivity, with "t" set to the channel id.
        assertEquals("100272", next(home, SecondActivity.class).getStringExtra("t"));
        home.findViewById(R.id.fm_add).performClick();
        assertEquals("newmain", next(home, ChannelActivity.class).getStringExtra("from"));
    }
}
