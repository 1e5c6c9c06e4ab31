/*
 * Tests rules that sit outside the main screen flows. One test round-trips rows through the
 * MainItem, HistoryItem and SearchItem DAOs. Another checks that a blank comment and an empty
 * search keyword are refused before any request. A third checks that Comment.parseJson falls back
 * to defaults when parts are missing. The database, login, opening and tapping helpers come from
 * ArticleTest, and tearDown logs out through ArticleTest.login(null) so the next test starts
 * signed out.
 */
package com.rennovio.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.main.model.MainItemDao;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;
import com.rennovio.news.ui.other.activity.SearchActivity;
import com.rennovio.news.ui.other.model.Comment;
import com.rennovio.news.ui.other.model.DaoSession;
import com.rennovio.news.ui.other.model.HistoryItem;
import com.rennovio.news.ui.other.model.HistoryItemDao;
import com.rennovio.news.ui.other.model.SearchItem;
import com.rennovio.news.ui.other.model.SearchItemDao;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules under jobs 9, 10, 11 and 16: the local tables, the refusals of empty input, the comment parser. */
@RunWith(RobolectricTestRunner.class)
public class ReadingRulesTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @After
    public void tearDown() {
        ArticleTest.login(null);
    }

    /**
     * Lists every MainItem column except the id, in getter order, so two items can be compared
     * with one assertEquals; the id is checked on its own because one side may have none.
     */
    private static List<Object> fields(MainItem m) {
        return Arrays.asList(m.getItemId(), m.getImgurl(), m.getUrl(), m.getTitle(), m.getSubtitle(), m.getTime(),
                m.getNum(), m.isSection());
    }

    /** Each DAO stores every column and reads it back from the row (the identity scope is emptied first). */
    @Test
    public void daoRoundTrips() {
        DaoSession session = ArticleTest.db();
        // The id is null so that insert assigns the key, which it returns as a long.
        MainItem full = new MainItem(null, "7", "i", "u", "t", "s", "2024", "3", true);
        MainItemDao main = session.getMainItemDao();
        long key = main.insert(full);
        main.insert(new MainItem(null, "8", null, null, null, null, null, null, false)); // nulls stay null
        // Without detaching, unique() could hand back the very object that was inserted, and the
        // comparison would pass without reading the row at all.
        main.detachAll();
        MainItem back = main.queryBuilder().where(MainItemDao.Properties.ItemId.eq("7")).unique();
        assertEquals(Long.valueOf(key), back.getId());
        assertEquals(fields(full), fields(back));
        // The second row comes back with every nullable column still null and the section flag
        // false.
        assertEquals(Arrays.asList("8", null, null, null, null, null, null, false),
                fields(main.queryBuilder().where(MainItemDao.Properties.ItemId.eq("8")).unique()));
        main.delete(back);
        assertEquals(0, main.queryBuilder().where(MainItemDao.Properties.ItemId.eq("7")).count());
        // A count of 1 shows that the delete removed only item 7 and left item 8.
        assertEquals(1, main.count());

        HistoryItemDao history = session.getHistoryItemDao();
        // The section flag is switched off before the history copy is made, so the comparison
        // below expects false for that column in the history row.
        full.setSection(false);
        history.insert(HistoryItem.fromMainItem(full));
        history.detachAll();
        HistoryItem read = history.queryBuilder().where(HistoryItemDao.Properties.ItemId.eq("7")).unique();
        // The MainItem rebuilt from a history row carries no id of its own, even though every
        // other column matches.
        assertNull(read.getMainItem().getId());
        assertEquals(fields(full), fields(read.getMainItem()));
        history.delete(read);
        assertEquals(0, history.count());

        SearchItemDao search = session.getSearchItemDao();
        search.insert(new SearchItem(null, "玉米"));
        search.insert(new SearchItem(null, "豆粕"));
        search.detachAll();
        // Deletes through an entity read back after detachAll, so the delete works from a queried
        // row rather than the inserted object.
        search.delete(search.queryBuilder().where(SearchItemDao.Properties.Name.eq("豆粕")).unique());
        // Once 豆粕 is removed, the only row left is 玉米.
        assertEquals("玉米", search.loadAll().get(0).getName());
        assertEquals(1, search.count());
    }

    /** A blank comment and an empty keyword are refused with a toast, before any request. */
    @Test
    public void emptyCommentAndSearchRefused() {
        ArticleTest.login("demo");
        ArticleDetailActivity a = ArticleTest.open(ArticleTest.article("4", "DDGS进口成本走高"));
        ArticleTest.tap(a.findViewById(R.id.ad_comment_tv));
        ViewGroup box = a.findViewById(R.id.comment_layout);
        ((EditText) box.getChildAt(0)).setText("   ");
        box.getChildAt(1).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // No dialog means the refusal happened before postComment started, so no request went out.
        assertNull(ShadowDialog.getLatestDialog()); // postComment's progress dialog never opened
        // The comment box stays open, so the user can still type.
        assertEquals(View.VISIBLE, box.getVisibility());

        // Opened with column AAAA, the same extra the home screen passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("column", "AAAA");
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ArticleTest.tap(s.findViewById(R.id.search_iv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, s.findViewById(R.id.search_result_layout).getVisibility());
        // A refused keyword is not written to the search history table.
        assertEquals(0, ArticleTest.db().getSearchItemDao().count());
    }

    /** Comment.parseJson reads body.next (number or string 1) and body.items; missing parts give defaults. */
    @Test
    public void commentParser() throws Exception {
        // Here next is the string "1"; the second page below uses the number 0, and both are read
        // as the has-next flag.
        Comment page = Comment.parseJson(new JSONObject("{\"response\":{\"code\":0},\"body\":{\"next\":\"1\","
                + "\"items\":[{\"title\":\"demo 10:05\",\"content\":\"涨了\"},{\"title\":\"t2\"}]}}"));
        assertTrue(page.isHasNext());
        assertEquals(2, page.getDatas().size());
        assertEquals("demo 10:05", page.getDatas().get(0).getTitle());
        assertEquals("涨了", page.getDatas().get(0).getContent());
        // The second item has no content key, so its content becomes an empty string.
        assertEquals("", page.getDatas().get(1).getContent());

        Comment last = Comment.parseJson(new JSONObject("{\"body\":{\"next\":0,\"items\":[]}}"));
        assertFalse(last.isHasNext());
        assertEquals(0, last.getDatas().size());

        // With no body at all, the parser returns no next page and an empty list.
        Comment none = Comment.parseJson(new JSONObject("{\"response\":{\"code\":1,\"desc\":\"x\"}}"));
        assertFalse(none.isHasNext());
        assertEquals(0, none.getDatas().size());
    }
}
