/*
 * Exercises the user info screen with a user stored the way a login stores one. The first test
 * checks the loaded account, edits and saves four fields, then opens a fresh screen to see every
 * saved value come back. The second test stores a wrong password so the first load fails with a
 * dialog; it then stores the right password, presses the dialog's positive button, and waits for
 * the account to appear. The shared SpStorage singleton is cleared before and after each test, so
 * no stored user carries over.
 */
package com.rennovio.news;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.rennovio.news.ui.other.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.rennovio.news.Steps.*;
import static org.junit.Assert.*;

/** Job 15: the profile is loaded (14), edited and saved (15), and loaded back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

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
    public void loadEditSave() {
        loginAs("demo", "demo123", "3");
        UserInfoActivity a = open();
        assertEquals("账户：demo", text(a, R.id.ui_account_tv));
        // The edit field starts out holding the same name the read-only view shows.
        assertEquals(text(a, R.id.ui_name_tv), text(a, R.id.ui_name_et));

        click(a, R.id.ui_edit_tv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ui_edit_layout).getVisibility());
        // The nanoTime suffix makes the name differ on every run, so the reloaded name can only
        // match if this save reached storage; uniquePhone gives "1" followed by ten digits.
        String name = "王五" + System.nanoTime(), phone = uniquePhone();
        // phone, qq and weixin are encoded by the screen and again by HttpUtil: odd characters must survive
        String qq = "q+1 %2B", wx = "w&x=1";
        type(a, R.id.ui_name_et, name);
        type(a, R.id.ui_phone_et, phone);
        type(a, R.id.ui_qq_et, qq);
        type(a, R.id.ui_wx_et, wx);
        click(a, R.id.ui_save_btn);
        // Saving finishes asynchronously, so the test polls for the success toast rather than
        // checking right after the click.
        assertTrue(Host.waitFor(() -> toast("保存成功")));
        assertEquals(View.GONE, a.findViewById(R.id.ui_edit_layout).getVisibility());
        assertEquals(name, text(a, R.id.ui_name_tv));

        // A new activity loads the profile afresh, so the checks below test what was stored, not
        // what the first screen still holds.
        UserInfoActivity again = open();
        assertEquals(name, text(again, R.id.ui_name_tv));
        assertEquals(phone, text(again, R.id.ui_phone_tv));
        assertEquals(qq, text(again, R.id.ui_qq_tv));
        assertEquals(wx, text(again, R.id.ui_wx_tv));
    }

    @Test
    public void failedLoadOffersRetry() {
        // With the wrong password the load is refused; the test expects the 密码错误 toast and a
        // showing AlertDialog.
        loginAs("demo", "wrong", "3");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(toast("密码错误"));
        // The stored user is replaced before the retry, so the reload started by the positive
        // button runs with the right password.
        loginAs("demo", "demo123", "3");
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Host.waitFor(() -> text(a, R.id.ui_account_tv).equals("账户：demo")));
    }

    /**
     * Returns only once the name view has text, which is how the test knows the asynchronous
     * profile load has finished.
     */
    private static UserInfoActivity open() {
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> !text(a, R.id.ui_name_tv).isEmpty()));
        return a;
    }
}
