/*
 * Checks the SpStorage defaults, a stored login and its reset, the JSON parsers of User and
 * Baoliao, and the input checks of the login, register, tip and feedback screens. The store is
 * cleared before and after each test because it keeps its contents between tests. refused asserts
 * that a click produced exactly one matching toast, no dialog and no finishing screen. The last
 * part lets a wrong password reach the server and checks that the server's error text is shown
 * while nothing is saved.
 */
package com.rennovio.news;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.rennovio.news.cache.SpStorage;
import com.rennovio.news.ui.other.activity.BaoliaoAddActivity;
import com.rennovio.news.ui.other.activity.FeedbackActivity;
import com.rennovio.news.ui.other.activity.LoginActivity;
import com.rennovio.news.ui.other.activity.RegisterActivity;
import com.rennovio.news.ui.other.model.Baoliao;
import com.rennovio.news.ui.other.model.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.rennovio.news.Steps.*;
import static org.junit.Assert.*;

/** Rules under the account jobs: the store, the new models' parsers and the refusals of empty input. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() {
        Host.start();
        // Clearing first means getUser starts logged out with status 0, whatever an earlier test
        // stored.
        sp().clear();
    }

    @After
    public void tearDown() {
        sp().clear();
    }

    @Test
    public void storeRoundTripDefaultsAndClear() {
        SpStorage sp = sp();
        User none = sp.getUser();
        assertFalse(none.isLogin());
        assertEquals("0", none.getStatus());
        assertNull(none.getAccount());
        // An empty store reports font 16 and a null url, and clear brings back these same defaults
        // further down.
        assertEquals(16, sp.getFont());
        assertNull(sp.getUrl());

        loginAs("demo", "demo123", "4");
        sp.saveFont(24);
        sp.saveUrl("http://x/a.apk");
        User user = sp.getUser();
        assertTrue(user.isLogin());
        // Joining the four fields checks account, password, status and cookie in one assertion.
        // The cookie value is the one loginAs stores.
        assertEquals("demo|demo123|4|NEWSSID=t", user.getAccount() + "|" + user.getPassword() + "|"
                + user.getStatus() + "|" + user.getCookies());
        assertEquals(24, sp.getFont());

        sp.clear();
        assertFalse(sp.getUser().isLogin());
        assertEquals("0", sp.getUser().getStatus());
        assertEquals(16, sp.getFont());
        assertNull(sp.getUrl());
    }

    @Test
    public void parsers() throws Exception {
        User user = User.parseJson(new JSONObject(
                "{\"response\":{\"code\":0,\"desc\":\"\"},\"body\":{\"status\":\"3\",\"cookies\":\"A=B\"}}"));
        assertEquals("3", user.getStatus());
        assertEquals("A=B", user.getCookies());
        assertFalse(user.isLogin());
        // A response with a non-zero code and no body still yields a User, with a null status
        // rather than an exception.
        assertNull(User.parseJson(new JSONObject("{\"response\":{\"code\":2}}")).getStatus());

        List<Baoliao> tips = Baoliao.parseJson(new JSONObject("{\"response\":{\"code\":0},\"body\":{\"items\":["
                + "{\"user\":\"demo\",\"time\":\"2024-06-10 08:00\",\"title\":\"T\",\"content\":\"C\"},{\"title\":\"U\"}]}}"));
        assertEquals(2, tips.size());
        Baoliao t = tips.get(0);
        assertEquals("demo|2024-06-10 08:00|T|C", t.getUser() + "|" + t.getTime() + "|" + t.getTitle() + "|" + t.getContent());
        assertEquals("U", tips.get(1).getTitle());
        // An item without a user field parses to an empty string, not null. A body without items
        // gives an empty list.
        assertEquals("", tips.get(1).getUser());
        assertTrue(Baoliao.parseJson(new JSONObject("{\"response\":{\"code\":0},\"body\":{}}")).isEmpty());
    }

    @Test
    public void refusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button is looked up by type and label in the view tree, then reused for every login
        // attempt below.
        View loginBtn = find(login.getWindow().getDecorView(), Button.class, "登录");
        type(login, R.id.login_account_et, "demo");
        refused(login, loginBtn, "用户名和密码都必须填写");
        type(login, R.id.login_account_et, "");
        type(login, R.id.login_password_et, "demo123");
        refused(login, loginBtn, "用户名和密码都必须填写");

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.register_phone_et, uniquePhone());
        refused(reg, reg.findViewById(R.id.register_btn), "有必填项没有填写");
        type(reg, R.id.register_name_et, "李四");
        // Cases: empty, ten digits, and eleven digits not starting with 1. The empty case gets the
        // required-field text, so that check comes before the format check.
        String[] phones = {"", "1380000000", "23800000000"};
        String[] toasts = {"有必填项没有填写", "手机号码格式不正确", "手机号码格式不正确"};
        for (int i = 0; i < phones.length; i++) {
            type(reg, R.id.register_phone_et, phones[i]);
            refused(reg, reg.findViewById(R.id.register_btn), toasts[i]);
        }

        loginAs("demo", "demo123", "3");
        BaoliaoAddActivity tip = Robolectric.buildActivity(BaoliaoAddActivity.class).setup().get();
        type(tip, R.id.bladd_title_et, "title");
        refused(tip, tip.findViewById(R.id.bladd_post_btn), "标题和内容是必填的");
        type(tip, R.id.bladd_title_et, "");
        type(tip, R.id.bladd_content_et, "text");
        refused(tip, tip.findViewById(R.id.bladd_post_btn), "标题和内容是必填的");

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.fb_phone_et, "13800000009");
        refused(feedback, feedback.findViewById(R.id.fb_post_btn), "请输入意见");

        // the server's refusal: its desc is shown and nothing is stored
        sp().clear();
        type(login, R.id.login_account_et, "demo");
        type(login, R.id.login_password_et, "wrong");
        click(loginBtn);
        // The reply arrives asynchronously, so the test waits for the toast instead of asserting
        // at once.
        assertTrue(Host.waitFor(() -> toast("密码错误")));
        assertFalse(login.isFinishing());
        assertFalse(sp().getUser().isLogin());
    }

    /** The click shows the toast, opens no progress dialog (so sends nothing) and keeps the screen. */
    private static void refused(Activity a, View button, String text) {
        // Counting toasts before and after makes sure this click shows exactly one.
        int shown = ShadowToast.shownToastCount();
        click(button);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertTrue(text, toast(text));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }
}
