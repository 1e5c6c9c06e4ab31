/*
 * Checks the recommend screen from both of its entry points. The home screen, opened with type
 * "1", runs an update check that saves a download link in SpStorage. The recommend button starts
 * RecommendActivity, whose share button starts a chooser wrapping an ACTION_SEND whose text ends
 * with that link. The 推荐我们 row near the end of the side menu starts the same activity. With a
 * cleared store, sharing shows a toast and starts nothing.
 */
package com.rennovio.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.ui.other.activity.RecommendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.rennovio.news.Steps.*;
import static org.junit.Assert.*;

/** Job 21: recommend, opened from the home screen and the side menu, shares the saved download link. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Before
    public void setUp() {
        Host.start();
        sp().clear();
    }

    @After
    public void tearDown() {
        sp().clear();
    }

    @Test
    public void shareFromHomeAndMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("type", "1");
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        // the home screen's update check saves the link of the newer version
        assertTrue(Host.waitFor(() -> sp().getUrl() != null));
        click(home, R.id.fm_introduce_btn);
        // next returns the intent the shadow recorded for this activity, or null if none was
        // started.
        Intent started = next(home);
        assertEquals(RecommendActivity.class.getName(), started.getComponent().getClassName());

        // The recommend screen is built from the recorded intent, so it gets the same extras the
        // home screen sent.
        RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class, started).setup().get();
        assertEquals("推荐我们", text(a, R.id.base_title_tv));
        click(a, R.id.recommend_share_btn);
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // endsWith is used because the shared text may hold more words ahead of the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://app.news.example/download/news-1.1.apk"));

        home.showMenu();
        RecyclerView menu = home.findViewById(R.id.menu_recyclerview);
        // Waits for the menu to load more than four rows, because the entry sits near the end of
        // the list.
        assertTrue(Host.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 4));
        // Scrolling to the last row and idling lets the RecyclerView lay that row out; find only
        // searches views that are attached.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        Host.idle(java.time.Duration.ofMillis(200));
        // findContainingItemView climbs from the matched TextView up to the whole row, and the
        // click goes to that row.
        click(menu.findContainingItemView(find(menu, TextView.class, "推荐我们")));
        assertEquals(RecommendActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void noLinkNoShare() {
        // setUp cleared the store and no update check ran, so no download link is saved.
        RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        click(a, R.id.recommend_share_btn);
        assertTrue(toast("暂无下载地址"));
        // A null intent means nothing was started.
        assertNull(next(a));
    }
}
