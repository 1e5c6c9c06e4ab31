/*
 * Drives the favourites and history screens under Robolectric, against the stub server that
 * Host.start sets up, with articles opened and favourited through the ArticleTest helpers. The
 * single test favourites A and then opens B, keeping both article screens alive so their favourite
 * buttons can still be tapped while the favourites screen is open. It checks that the list follows
 * those toggles, that a row tap starts ArticleDetailActivity carrying the row's MainItem, and that
 * a long-press delete also removes the database row. It then checks history rows, single deletion,
 * clearing and the empty image.
 */
package com.rennovio.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;
import com.rennovio.news.ui.other.activity.ArticleHistoryActivity;
import com.rennovio.news.ui.other.activity.FavoriteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: favourites and history, opened as the personal screen opens them (no extras). */
@RunWith(RobolectricTestRunner.class)
public class FavoriteHistoryTest {
    /**
     * The two titles are both the data handed to ArticleTest.article and the expected list rows,
     * because rows are compared by title text alone.
     */
    private static final String A = "新季小麦上市 饲用替代玉米增多", B = "赖氨酸价格企稳";

    @Before
    public void setUp() {
        // Host.start gives the device a new id and resets SpStorage, EventBus and ButterKnife's
        // click debounce, so favourites and history begin empty for each test.
        Host.start();
    }

    /** Long-presses a row and confirms the dialog's 删除. */
    private static void delete(RecyclerView list, int position) {
        // The long click is what raises the confirm dialog, so it must come before
        // getLatestDialog. Idling the main looper afterwards lets the removal reach the list
        // before the caller asserts on it.
        SearchTest.row(list, position).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> rows = Host.rows(list);
        // Host.rows joins a row's texts with " | ", so splitting on the escaped pipe and keeping
        // element 0 leaves the title, e.g. "title | time" becomes "title".
        for (int i = 0; i < rows.size(); i++) rows.set(i, rows.get(i).split(" \\| ")[0]);
        return rows;
    }

    private static String opened(android.app.Activity screen) {
        // getNextStartedActivity takes the recorded start off the queue, so each call checks
        // exactly one tap. The class is asserted before the "data" extra is cast to MainItem.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        return ((MainItem) intent.getSerializableExtra("data")).getTitle();
    }

    @Test
    public void favouritesAndHistory() {
        // A is favourited here; B is only opened, so at first only A is a favourite, while both
        // screens have recorded a history entry.
        ArticleDetailActivity a = ArticleTest.open(ArticleTest.article("3", A));
        ArticleTest.tap(a.findViewById(R.id.ad_favorite_iv));
        ArticleDetailActivity b = ArticleTest.open(ArticleTest.article("9", B));

        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity f = controller.get();
        RecyclerView favourites = f.findViewById(R.id.f_recyclerview);
        View none = f.findViewById(R.id.f_nofavorite_iv);
        assertEquals(Collections.singletonList(A), titles(favourites));
        // a favourite toggled on the article screen reloads the list (RefreshFavoriteListEvent)
        ArticleTest.tap(b.findViewById(R.id.ad_favorite_iv));
        // Tapping B's favourite on its still-open screen adds B after A without the favourites
        // screen being rebuilt.
        assertEquals(Arrays.asList(A, B), titles(favourites));
        SearchTest.row(favourites, 0).performClick();
        assertEquals(A, opened(f));
        // Deleting row 0 removes A. The MainItem DAO count of 1 shows the delete reached the
        // database and not just the adapter.
        delete(favourites, 0);
        assertEquals(Collections.singletonList(B), titles(favourites));
        assertEquals(1, ArticleTest.db().getMainItemDao().count());
        // The first tap unfavourites B, which leaves the list empty and shows the empty image; the
        // second tap restores B and hides the image again.
        ArticleTest.tap(b.findViewById(R.id.ad_favorite_iv));
        assertEquals(View.VISIBLE, none.getVisibility());
        ArticleTest.tap(b.findViewById(R.id.ad_favorite_iv));
        assertEquals(Collections.singletonList(B), titles(favourites));
        assertEquals(View.GONE, none.getVisibility());
        // deleting the last row empties the list and shows the empty image
        delete(favourites, 0);
        assertEquals(0, favourites.getChildCount());
        assertEquals(View.VISIBLE, none.getVisibility());
        controller.destroy();

        // history: both opened articles, newest last; open, long-press delete, 清空
        ArticleHistoryActivity h = Robolectric.buildActivity(ArticleHistoryActivity.class).setup().get();
        RecyclerView history = h.findViewById(R.id.ah_recyclerview);
        // Both article opens were recorded, A first. Each row shows the title followed by a time
        // text, so this assertion compares whole rows rather than titles.
        assertEquals(Arrays.asList(A + " | 2024-06-10 09:00", B + " | 2024-06-10 09:00"), Host.rows(history));
        SearchTest.row(history, 1).performClick();
        assertEquals(B, opened(h));
        // Deleting row 0 removes A's entry, and the HistoryItem DAO count drops to 1.
        delete(history, 0);
        assertEquals(Collections.singletonList(B), titles(history));
        assertEquals(1, ArticleTest.db().getHistoryItemDao().count());
        // The clear control removes all history at once: the DAO count and the list both drop to
        // zero, and the empty image is shown.
        ArticleTest.tap(h.findViewById(R.id.ah_delete_tv));
        assertEquals(0, ArticleTest.db().getHistoryItemDao().count());
        assertEquals(0, Host.rows(history).size());
        assertTrue(h.findViewById(R.id.ah_nohistory_iv).isShown());
        // deleting the last row empties the list and shows the empty image
        ArticleTest.open(ArticleTest.article("3", A));
        ArticleHistoryActivity one = Robolectric.buildActivity(ArticleHistoryActivity.class).setup().get();
        RecyclerView last = one.findViewById(R.id.ah_recyclerview);
        delete(last, 0);
        assertEquals(0, last.getChildCount());
        assertTrue(one.findViewById(R.id.ah_nohistory_iv).isShown());
    }
}
