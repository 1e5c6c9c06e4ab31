/*
 * Opens PersonalActivity with the extras the side menu passes and checks the logged-out layout,
 * where three entries lead to LoginActivity. It then stores a logged-in user with a cookie and
 * runs pause and resume so the screen shows the account, the level text and ten entries, each
 * starting its own screen. Finally it confirms the logout dialog and checks that the store, the
 * cookie for Constant.DOMAIN and the layouts are back to the logged-out state. The store is
 * cleared before and after the test.
 */
package com.rennovio.news;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.CookieManager;

import com.rennovio.news.ui.channel.activity.ChannelActivity;
import com.rennovio.news.ui.other.activity.AboutActivity;
import com.rennovio.news.ui.other.activity.ArticleHistoryActivity;
import com.rennovio.news.ui.other.activity.BaoliaoActivity;
import com.rennovio.news.ui.other.activity.FavoriteActivity;
import com.rennovio.news.ui.other.activity.FeedbackActivity;
import com.rennovio.news.ui.other.activity.LawActivity;
import com.rennovio.news.ui.other.activity.LoginActivity;
import com.rennovio.news.ui.other.activity.PersonalActivity;
import com.rennovio.news.ui.other.activity.RecommendActivity;
import com.rennovio.news.ui.other.activity.SetActivity;
import com.rennovio.news.ui.other.activity.UserInfoActivity;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.rennovio.news.Steps.*;
import static org.junit.Assert.*;

/** Job 12: the personal screen, logged out and in, its entries and the logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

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
    public void personal() {
        // as the side menu opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra("type", "6").putExtra("title", "个人中心");
        ActivityController<PersonalActivity> c = Robolectric.buildActivity(PersonalActivity.class, intent).setup();
        PersonalActivity a = c.get();
        assertEquals("个人中心", text(a, R.id.base_title_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fp_nologin_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fp_logout_layout).getVisibility());
        // While logged out, the login button and these two entries each start LoginActivity
        // instead of their own screen.
        for (int id : new int[]{R.id.fp_login_btn, R.id.fp_bl_tv, R.id.fp_zl_layout}) {
            click(a, id);
            assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        }

        // loginAs stores the user with status "5", which shows as the level text asserted below.
        // The screen reads the store again on pause and resume, as the layout switch then shows.
        loginAs("demo", "demo123", "5");
        HttpUtil.synCookies(a, "NEWSSID=t");
        c.pause().resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fp_login_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fp_nologin_layout).getVisibility());
        assertEquals("账户：demo", text(a, R.id.fp_account_tv));
        assertEquals("目前等级：金银牌会员", text(a, R.id.fp_vip_tv));

        // ids and screens are parallel arrays: ids[i] must start screens[i]. Index 0,
        // ChannelActivity, carries "from" set to "personal", and indices 5 and 6, About and Law,
        // carry a "url" extra.
        int[] ids = {R.id.fp_attend_tv, R.id.fp_bl_tv, R.id.fp_favorite_tv, R.id.fp_zl_layout, R.id.fp_zj_layout,
                R.id.fp_about_layout, R.id.fp_fl_layout, R.id.fp_fk_layout, R.id.fp_tj_layout, R.id.fp_set_iv};
        Class<?>[] screens = {ChannelActivity.class, BaoliaoActivity.class, FavoriteActivity.class,
                UserInfoActivity.class, ArticleHistoryActivity.class, AboutActivity.class, LawActivity.class,
                FeedbackActivity.class, RecommendActivity.class, SetActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            Intent started = next(a);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i == 0) assertEquals("personal", started.getStringExtra("from"));
            if (i == 5 || i == 6) assertTrue(started.getStringExtra("url").startsWith("http://"));
        }

        // Confirming logout clears the login flag, the account and the cookie, and switches back
        // to the logged-out layout; the level text keeps only its label.
        click(a, R.id.fp_logout_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(sp().getUser().isLogin());
        assertNull(sp().getUser().getAccount());
        assertNull(CookieManager.getInstance().getCookie(Constant.DOMAIN));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fp_nologin_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fp_logout_layout).getVisibility());
        assertEquals("目前等级：", text(a, R.id.fp_vip_tv));
    }
}
