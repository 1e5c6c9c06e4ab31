/*
 * Checks the settings screen against system state set up before it opens: screen brightness 200
 * and a 2048-byte file in the cache directory. The test then checks the version and cache size,
 * the seek bar and night toggle both writing the system brightness, the font choice stored in
 * SpStorage, cache clearing, and an update dialog whose positive button views the download link.
 */
package com.rennovio.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.rennovio.news.ui.other.activity.SetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.rennovio.news.Steps.*;
import static org.junit.Assert.*;

/** Job 19: brightness, night switch, font size, cache size and clearing, version and update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
    public void settings() throws IOException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 200);
        // 2048 zero bytes make a cache of exactly 2048 / 1024 = 2.00 KB.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.tmp"))) {
            out.write(new byte[2048]);
        }
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("1.0", text(a, R.id.set_version_tv));
        assertEquals("2.00KB", text(a, R.id.set_cachesize_tv));

        SeekBar seek = a.findViewById(R.id.set_seekbar);
        // The seek bar shows the raw 0 to 255 value without scaling it.
        assertEquals(200, seek.getProgress()); // the 0-255 system value, kept as it was
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), "screen_brightness", -1));
        // Moving the seek bar writes the new value straight into the system setting.
        seek.setProgress(40);
        assertEquals(40, Settings.System.getInt(app.getContentResolver(), "screen_brightness", -1));
        click(a, R.id.set_nightmode_tb);
        // Night mode sets the system brightness to 0.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "screen_brightness", -1));
        click(a, R.id.set_nightmode_tb);
        // Turning night mode off brings back 200, the value at opening, rather than the 40 set
        // since.
        assertEquals(200, seek.getProgress());

        RadioGroup fonts = a.findViewById(R.id.font_radiogroup);
        // With a cleared store, the middle font is selected.
        assertEquals(R.id.font_middle_rb, fonts.getCheckedRadioButtonId());
        click(a, R.id.font_big_rb);
        // Choosing the big font stores size 20.
        assertEquals(20, sp().getFont());

        click(a, R.id.set_cachesize_layout);
        assertTrue(Host.waitFor(() -> toast("清除成功")));
        // After clearing, the cache size reads 0B.
        assertEquals("0B", text(a, R.id.set_cachesize_tv));

        click(a, R.id.set_checkupdate_layout);
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        // Pressing the positive button starts an ACTION_VIEW for the download link.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent view = next(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://app.news.example/download/news-1.1.apk", view.getDataString());
    }
}
