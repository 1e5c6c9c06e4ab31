/*
 * Opens CommentActivity for article 8 as user "demo" and posts eleven comments through the input
 * box. It then checks the empty-state image, a first page of ten comments followed by a load-more
 * row, and that showing that row brings page 1. A per-run tag built from nanoTime marks the
 * comments, and tearDown logs out again.
 */
package com.rennovio.news;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rennovio.news.ui.other.activity.CommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: the comments of an article, opened as the article screen opens them (extra "id"). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @After
    public void tearDown() {
        // Logging out keeps this test's login from carrying into later tests.
        ArticleTest.login(null);
    }

    @Test
    public void comments() {
        ArticleTest.login("demo");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        intent.putExtra("id", "8"); // no other test comments on article 8
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        RecyclerView list = a.findViewById(R.id.comment_rv);
        // The first load must finish before the empty-state image is checked.
        assertTrue(Host.waitFor(() -> !refresh.isRefreshing()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.nocomment_iv).getVisibility());

        // post 11 comments (7); each success reloads page 0 of the list (6)
        String tag = "c" + System.nanoTime() + "-";
        ViewGroup box = a.findViewById(R.id.comment_layout);
        for (int i = 0; i < 11; i++) {
            ArticleTest.tap(a.findViewById(R.id.comment_tv));
            ((EditText) box.getChildAt(0)).setText(tag + i);
            box.getChildAt(1).performClick();
            assertTrue(Host.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isRefreshing()));
            // The reset makes the next round wait for its own success toast rather than the
            // previous one.
            ShadowToast.reset();
        }
        assertEquals(View.GONE, a.findViewById(R.id.nocomment_iv).getVisibility());
        assertEquals(11, list.getAdapter().getItemCount()); // 10 of page 0 and the load-more row

        // the load-more row, once shown, brings page 1
        list.scrollToPosition(10);
        // Eleven comments fill page 0 with ten, so page 1 holds only tag+0, the oldest. Once it
        // loads, position 10 shows that comment and the count stays 11.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 11
                && list.findViewHolderForAdapterPosition(10) != null
                && Host.texts(list.findViewHolderForAdapterPosition(10).itemView).contains(tag + 0)));
        List<String> rows = Host.rows(list);
        assertEquals(11, rows.size());
        // The list is newest first: row 0 ends with tag+10, the last one posted, and begins with
        // the user name followed by two spaces.
        assertTrue(rows.get(0), rows.get(0).startsWith("demo  ") && rows.get(0).endsWith(" | " + tag + 10));
    }
}
