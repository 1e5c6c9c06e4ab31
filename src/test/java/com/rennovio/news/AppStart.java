package com.rennovio.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennovio.news.ui.main.activity.LoadingActivity;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;

import server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the host runs the app: `mvn -q test -Dtest=AppStart`. Starts the stub news server, launches
 * LoadingActivity, lets the splash hand over to NewMainActivity and prints the home screen's tabs and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        NewsServer server = Host.start();
        System.out.println("stub news server on 127.0.0.1:" + server.port());
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
        final Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        System.out.println("splash handed over to " + next[0].getComponent().getClassName());

        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, next[0]).setup().get();
        RecyclerView list = home.findViewById(R.id.fm_recyclerview);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Host.idle(Duration.ofSeconds(1));
        View tabs = home.findViewById(R.id.fm_indicator);
        System.out.println("tabs: " + Host.texts(tabs));
        for (String row : Host.rows(list)) {
            System.out.println("row: " + row);
        }
    }
}
