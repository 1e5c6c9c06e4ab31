/*
 * Opens the article screen for one stub article and drives its parts in order. It checks the URL
 * with the stored font and the history entry, then the comment count and the app scheme links. It
 * then checks the favourite toggle, the font panel, the share panel and the comment box. The
 * helpers build the item, open the screen, set the login state in SpStorage, and click then run
 * the main looper. tearDown logs out so later tests start with an empty store.
 */
package com.rennovio.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;


import com.rennovio.news.cache.SpStorage;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.main.model.MainItemDao;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;
import com.rennovio.news.ui.other.activity.CommentActivity;
import com.rennovio.news.ui.other.activity.LoginActivity;
import com.rennovio.news.ui.other.activity.RegisterActivity;
import com.rennovio.news.ui.other.model.DaoSession;
import com.rennovio.news.ui.other.model.HistoryItemDao;
import com.rennovio.news.ui.other.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the article screen, opened with an article item from a list as Serializable "data". */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /** An article as the stub lists it (command 2, 8, 11 items). */
    static MainItem article(String id, String title) {
        // The id appears in both the image and page addresses, so each id gives a distinct
        // article.
        return new MainItem(null, id, "http://app.news.example/img/" + id + ".png",
                "http://app.news.example/article.aspx?id=" + id, title, "", "2024-06-10 09:00", "0", false);
    }

    static ArticleDetailActivity open(MainItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        intent.putExtra("data", item);
        // setup runs create, start and resume, so the page load and the history write have already
        // happened when open returns.
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    /**
     * Logs the device in (as LoginActivity stores demo's answer) or out (as logout clears the store). SpStorage is a
     * JVM-wide singleton, so the tests that log in log out again after.
     */
    static void login(String account) {
        SpStorage sp = SpStorage.getInstance(RuntimeEnvironment.getApplication());
        // Clearing first means login(null) logs out, and any login starts from an empty store.
        sp.clear();
        if (account == null) return;
        User user = new User();
        user.setAccount(account);
        user.setStatus("3");
        user.setLogin(true);
        sp.saveUser(user);
    }

    /** A click, then the main looper runs (and sets ButterKnife's debounce again). */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static DaoSession db() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    @Before
    public void setUp() {
        Host.start();
    }

    @After
    public void tearDown() {
        login(null);
    }

    @Test
    public void article() {
        login(null);
        // The stored font 20 must reappear as the defaultsize parameter of the loaded URL.
        SpStorage.getInstance(RuntimeEnvironment.getApplication()).saveFont(20);
        ArticleDetailActivity a = open(article("5", "豆粕价格震荡 油厂开机率回升"));
        WebView web = a.findViewById(R.id.detail_webview);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("http://app.news.example/article.aspx?id=5&defaultsize=20", shadowWeb.getLastLoadedUrl());
        // Opening alone writes exactly one history row for id 5.
        assertEquals(1, db().getHistoryItemDao().queryBuilder().where(HistoryItemDao.Properties.ItemId.eq("5")).count());

        // comment count (8) and the related articles behind app://article?N
        TextView badge = a.findViewById(R.id.ad_badgeview);
        // The count arrives after the screen opens, so the test waits until the badge leaves 0 and
        // keeps that value for the check at the end.
        assertTrue(Host.waitFor(() -> !badge.getText().toString().equals("0")));
        int count = Integer.parseInt(badge.getText().toString());
        // The number after the question mark picks a related article: here 1 opens the item with
        // id 6.
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "app://article?1");
        Intent related = shadowOf(a).getNextStartedActivity();
        assertEquals("6", ((MainItem) related.getSerializableExtra("data")).getItemId());
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "app://login");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "app://register");
        assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With checkActivities on, startActivity fails when nothing resolves the intent, so the
        // pay link below runs against a target no app takes. The flag is switched off again right
        // after.
        shadowOf(a.getApplication()).checkActivities(true); // a pay link that no app on the device takes
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
        shadowOf(a.getApplication()).checkActivities(false);

        // favourite toggle in MAIN_ITEM
        MainItemDao favourites = db().getMainItemDao();
        // Three taps check the toggle both ways (add, remove, add again), each time counting rows
        // with id 5.
        tap(a.findViewById(R.id.ad_favorite_iv));
        assertEquals(1, favourites.queryBuilder().where(MainItemDao.Properties.ItemId.eq("5")).count());
        tap(a.findViewById(R.id.ad_favorite_iv));
        assertEquals(0, favourites.queryBuilder().where(MainItemDao.Properties.ItemId.eq("5")).count());
        tap(a.findViewById(R.id.ad_favorite_iv));
        assertEquals(1, favourites.queryBuilder().where(MainItemDao.Properties.ItemId.eq("5")).count());

        // font panel: the choice is stored and applied to the page
        tap(a.findViewById(R.id.ad_set_iv));
        ViewGroup fonts = a.findViewById(R.id.set_layout);
        fonts.getChildAt(4).performClick(); // 特大
        // The chosen size is both saved to the store and passed to the page's setsize script.
        assertEquals(24, SpStorage.getInstance(a).getFont());
        assertEquals("javascript:setsize(24)", shadowWeb.getLastLoadedUrl());

        // share panel: the system share sheet with the article
        tap(a.findViewById(R.id.ad_share_iv));
        ((ViewGroup) a.findViewById(R.id.share_layout)).getChildAt(0).performClick();
        // The share button starts a chooser whose EXTRA_INTENT carries the article title in its
        // text.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("豆粕价格震荡 油厂开机率回升"));

        // the comment box asks for login first; logged in, a comment (7) raises the count
        tap(a.findViewById(R.id.ad_comment_tv));
        // While logged out, the comment tap opens the login screen instead of the box.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login("demo");
        tap(a.findViewById(R.id.ad_comment_tv));
        ViewGroup box = a.findViewById(R.id.comment_layout);
        assertEquals(View.VISIBLE, box.getVisibility());
        ((EditText) box.getChildAt(0)).setText("文章页评论 " + System.nanoTime());
        box.getChildAt(1).performClick();
        final Intent[] next = new Intent[1];
        // Posting opens the comment list for id 5 once the server answers. The badge then rises by
        // one and the box hides.
        assertTrue(Host.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null));
        assertEquals(CommentActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("5", next[0].getStringExtra("id"));
        assertTrue(Host.waitFor(() -> badge.getText().toString().equals(String.valueOf(count + 1))));
        assertEquals(View.GONE, box.getVisibility());
        // No further screen was started after the comment list.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
