/*
 * Opens the personal screen with type 6. For each of two entries, the test clicks it, builds the
 * web screen from the intent it started, and checks the title text and the URL the WebView last
 * loaded. The helper ties each entry to its screen class, its expected title and the page name the
 * URL must end with.
 */
package com.rennovio.news;

import android.content.Intent;
import android.webkit.WebView;

import com.rennovio.news.base.BaseWebActivity;
import com.rennovio.news.ui.other.activity.AboutActivity;
import com.rennovio.news.ui.other.activity.LawActivity;
import com.rennovio.news.ui.other.activity.PersonalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.rennovio.news.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: about and legal show the page of the url they are given, under their titles. */
@RunWith(RobolectricTestRunner.class)
public class AboutLawTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void aboutAndLaw() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra("type", "6").putExtra("title", "个人");
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
        check(personal, R.id.fp_about_layout, AboutActivity.class, "关于我们", "about.htm");
        check(personal, R.id.fp_fl_layout, LawActivity.class, "法律声明", "legal.htm");
    }

    private static void check(PersonalActivity from, int entry, Class<? extends BaseWebActivity> screen,
                              String title, String page) {
        click(from, entry);
        // The started intent is reused to build the target screen, so the screen gets exactly the
        // url extra the entry passed.
        Intent intent = next(from);
        BaseWebActivity a = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(title, text(a, R.id.base_title_tv));
        String url = shadowOf((WebView) a.findViewById(R.id.web_webview)).getLastLoadedUrl();
        // The loaded URL must equal the extra unchanged, and its trimmed form must end with the
        // page name.
        assertEquals(intent.getStringExtra("url"), url);
        assertTrue(url.trim().endsWith(page));
    }
}
