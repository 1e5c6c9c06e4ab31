/*
 * Opens the login screen with a cleared store and checks that the 注册 link starts RegisterActivity.
 * It then logs in as demo and checks result code 100 and the stored user's account, password,
 * status and cookie. The store is cleared before and after, so no login carries over into other
 * tests in the same JVM.
 */
package com.rennovio.news;

import android.widget.Button;
import android.widget.TextView;

import com.rennovio.news.ui.other.activity.LoginActivity;
import com.rennovio.news.ui.other.activity.RegisterActivity;
import com.rennovio.news.ui.other.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.rennovio.news.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: login by command 4 stores the user; the register link opens the register screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    public void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // find looks up a view of the given class by its text under the decor view, so no view id
        // is needed.
        click(find(a.getWindow().getDecorView(), TextView.class, "注册"));
        assertEquals(RegisterActivity.class.getName(), next(a).getComponent().getClassName());

        type(a, R.id.login_account_et, "demo");
        type(a, R.id.login_password_et, "demo123");
        click(find(a.getWindow().getDecorView(), Button.class, "登录"));
        // Login is a round trip to the stub, so the test waits until the screen finishes; the
        // stored user is read only after that.
        assertTrue(Host.waitFor(a::isFinishing));
        assertEquals(100, shadowOf(a).getResultCode());
        User user = sp().getUser();
        assertTrue(user.isLogin());
        assertEquals("demo", user.getAccount());
        assertEquals("demo123", user.getPassword());
        assertEquals("3", user.getStatus());
        // The cookie comes from the server's answer, so only its NEWSSID prefix is fixed.
        assertTrue(user.getCookies().startsWith("NEWSSID="));
    }
}
