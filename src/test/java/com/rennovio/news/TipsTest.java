/*
 * Checks that a tip posted from the add screen shows up in the tips list, driving the real
 * activities under Robolectric. The tips screen's button is clicked and its next started intent is
 * opened as the add screen. The title, content and contact are typed and posted, then the test
 * waits for the success toast and checks that the add screen is finishing. The tips screen then
 * opens the list screen, whose rows are searched for the posted title.
 */
package com.rennovio.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.rennovio.news.ui.other.activity.BaoliaoActivity;
import com.rennovio.news.ui.other.activity.BaoliaoAddActivity;
import com.rennovio.news.ui.other.activity.BaoliaoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.rennovio.news.Steps.*;
import static org.junit.Assert.*;

/** Job 17: a tip posted with command 20 appears in the tips list (21). */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    @Before
    public void setUp() {
        Host.start();
        // Preferences are cleared before logging in, so stored state from an earlier test cannot
        // leak in; tearDown clears them again.
        sp().clear();
        loginAs("demo", "demo123", "3");
    }

    @After
    public void tearDown() {
        sp().clear();
    }

    @Test
    public void postAndList() {
        BaoliaoActivity tips = Robolectric.buildActivity(BaoliaoActivity.class).setup().get();
        click(tips, R.id.bl_tv);
        Intent add = next(tips);
        assertEquals(BaoliaoAddActivity.class.getName(), add.getComponent().getClassName());
        BaoliaoAddActivity a = Robolectric.buildActivity(BaoliaoAddActivity.class, add).setup().get();
        // The nanoTime suffix keeps the title distinct from tips posted by earlier runs, so the
        // row matched below is this one.
        String title = "tip-" + System.nanoTime();
        type(a, R.id.bladd_title_et, title);
        type(a, R.id.bladd_content_et, "港口玉米到货增加");
        type(a, R.id.bladd_contact_et, "13800000009");
        click(a, R.id.bladd_post_btn);
        assertTrue(Host.waitFor(() -> toast("提交成功，等待客服审核")));
        assertTrue(a.isFinishing());

        click(tips, R.id.bl_layout);
        Intent list = next(tips);
        assertEquals(BaoliaoListActivity.class.getName(), list.getComponent().getClassName());
        BaoliaoListActivity l = Robolectric.buildActivity(BaoliaoListActivity.class, list).setup().get();
        RecyclerView rv = l.findViewById(R.id.comment_rv);
        assertTrue(Host.waitFor(() -> rv.getAdapter() != null));
        String row = null;
        // Every row is scanned, so if several contain the title, the last one is kept.
        for (String r : Host.rows(rv)) if (r.contains(title)) row = r;
        assertNotNull(row);
        // The row is user name, then any middle fields, then title and content, joined by " | ".
        // The row itself is the failure message.
        assertTrue(row, row.startsWith("demo | ") && row.endsWith(" | " + title + " | 港口玉米到货增加"));
    }
}
