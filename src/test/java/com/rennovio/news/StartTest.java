/*
 * Checks the start of the app. The first test checks that the application opened its database
 * file, then that the splash waits before starting the home screen with type "1" and finishes
 * itself. The second test removes ANDROID_ID and checks that HomeTest.home still opens the home
 * screen.
 */
package com.rennovio.news;

import android.content.Intent;
import android.provider.Settings;

import com.rennovio.news.ui.main.activity.LoadingActivity;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the splash hands over to the home screen with type "1"; the application has opened the database. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void splashOpensHome() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDaoSession());
        // The application has already created huyi.db by the time any screen opens.
        assertTrue(app.getDatabasePath("huyi.db").exists());
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Nothing is started right after setup, so the handover happens later.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A one-element array lets the lambda keep the intent it read, because
        // getNextStartedActivity returns each intent only once.
        final Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", next[0].getStringExtra("type"));
        // The splash finishes itself, so Back does not return to it.
        assertTrue(splash.isFinishing());
    }

    /** A device without an ANDROID_ID still gets an id for its requests and shows the home screen. */
    @Test
    public void deviceWithoutAndroidId() {
        // Writing null removes ANDROID_ID; the test passes when HomeTest.home completes without
        // failing.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        HomeTest.home();
    }
}
