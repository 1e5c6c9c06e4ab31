/*
 * Fills the registration form with a fresh phone number and submits it twice. The first submit
 * shows 注册成功 and finishes the screen. The second submit, with the same phone, shows 该手机号已注册 and
 * leaves the screen open.
 */
package com.rennovio.news;

import com.rennovio.news.ui.other.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.rennovio.news.Steps.*;
import static org.junit.Assert.*;

/** Job 14: registration by command 5; the same phone a second time is refused by the server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void register() {
        // A phone built from nanoTime keeps an earlier run from having registered it already.
        String phone = uniquePhone();
        RegisterActivity first = fill(phone);
        assertTrue(Host.waitFor(() -> toast("注册成功")));
        assertTrue(first.isFinishing());

        RegisterActivity second = fill(phone);
        assertTrue(Host.waitFor(() -> toast("该手机号已注册")));
        // The refused screen stays open, so the user can correct the form.
        assertFalse(second.isFinishing());
    }

    private static RegisterActivity fill(String phone) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.register_name_et, "李四");
        type(a, R.id.register_phone_et, phone);
        type(a, R.id.register_qq_et, "10002");
        type(a, R.id.register_wx_et, "lisi_wx");
        click(a, R.id.register_btn);
        return a;
    }
}
