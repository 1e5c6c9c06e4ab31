/*
 * Opens ThirdActivity, a column page, with the extras SecondFragment passes for a sub tab and
 * checks that the tab strip and each tab's list come from the stub. The pages are the child
 * fragments of the fragment in R.id.second_frame, one per tab, read through titles. The second
 * test passes the started intent through a Parcel into ChannelActivity, swaps the followed channel
 * there, then waits for the strip and one page to show the new channel.
 */
package com.rennovio.news;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rennovio.news.ui.channel.activity.ChannelActivity;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.ui.third.activity.ThirdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a column page (ThirdActivity) with its tab strip and one article list per tab. */
@RunWith(RobolectricTestRunner.class)
public class ColumnTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void columnShowsTabsAndOneListPerTab() {
        // as SecondFragment opens it for the sub tab 玉米 of 能量类
        Intent intent = new Intent().setClassName("com.rennovio.news", ThirdActivity.class.getName())
                .putExtra("type", "1").putExtra("title", "玉米").putExtra("id", "200101")
                .putExtra("command", "2").putExtra("t", "BN");
        ThirdActivity screen = Robolectric.buildActivity(ThirdActivity.class, intent).setup().get();
        ViewGroup strip = screen.findViewById(R.id.second_pts);
        // The strip's first child holds the tab views, and waiting for two of them confirms the
        // tabs arrived before their texts are read.
        assertTrue(Host.waitFor(() -> ((ViewGroup) strip.getChildAt(0)).getChildCount() == 2));
        assertEquals(Arrays.asList("全部", "玉米行情"), Host.texts(strip));

        // both pages (the current one and its neighbour) load their own list
        List<Fragment> pages = screen.getSupportFragmentManager().findFragmentById(R.id.second_frame)
                .getChildFragmentManager().getFragments();
        // The two pages load independently, so the test waits until both exist and both have rows.
        assertTrue(Host.waitFor(() -> pages.size() == 2 && titles(pages.get(0)).size() > 0
                && titles(pages.get(1)).size() > 0));
        // Page 0 (全部) lists three articles and page 1 (玉米行情) only two, which shows each page
        // queried its own channel.
        assertEquals(Arrays.asList("东北玉米价格小幅上涨", "五月玉米进口量同比回落", "玉米深加工企业利润收窄"),
                titles(pages.get(0)));
        assertEquals(Arrays.asList("东北玉米价格小幅上涨", "玉米深加工企业利润收窄"), titles(pages.get(1)));

        // The home button leaves a column page the same way it leaves the other screens, with type
        // "1".
        screen.findViewById(R.id.base_home_tv).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("type"));
    }

    @Test
    public void changedChannelsGiveEachTabItsOwnList() {
        Intent intent = new Intent().setClassName("com.rennovio.news", ThirdActivity.class.getName())
                .putExtra("type", "1").putExtra("title", "玉米").putExtra("id", "200101")
                .putExtra("command", "2").putExtra("t", "BN");
        ThirdActivity screen = Robolectric.buildActivity(ThirdActivity.class, intent).setup().get();
        ViewGroup strip = screen.findViewById(R.id.second_pts);
        assertTrue(Host.waitFor(() -> Host.texts(strip).equals(Arrays.asList("全部", "玉米行情"))));

        // + opens the channel screen: unfollow 玉米行情, follow 玉米进口, back
        screen.findViewById(R.id.second_add).performClick();
        Parcel parcel = Parcel.obtain(); // as on a device, the channel screen gets a copy of the tabs
        // The started intent is written out and read back.
        shadowOf(screen).getNextStartedActivity().writeToParcel(parcel, 0);
        // The parcel must be rewound to the start before createFromParcel reads it.
        parcel.setDataPosition(0);
        ActivityController<ChannelActivity> controller = Robolectric.buildActivity(ChannelActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup();
        RecyclerView mine = controller.get().findViewById(R.id.channel_my_rv);
        // Tapping the only followed channel unfollows it, leaving the grid at 0, and tapping the
        // first recommended one follows 玉米进口, making 1.
        ChannelTest.tap(mine, 0);
        assertTrue(Host.waitFor(() -> mine.getAdapter().getItemCount() == 0));
        ChannelTest.tap((RecyclerView) controller.get().findViewById(R.id.channel_recommend_rv), 0);
        assertTrue(Host.waitFor(() -> mine.getAdapter().getItemCount() == 1));
        controller.get().onBackPressed();
        assertTrue(Host.waitFor(controller.get()::isFinishing));
        // Channel screens post their reload events during this teardown, as ChannelTest's check
        // records, and ThirdActivity reloads from them.
        controller.pause().stop().destroy();

        // the second tab is now 玉米进口, and its page lists that channel's articles
        assertTrue(Host.waitFor(() -> Host.texts(strip).equals(Arrays.asList("全部", "玉米进口"))));
        // Which page holds the new channel isn't fixed, so every page is scanned until one lists
        // exactly that channel's single article.
        assertTrue(Host.waitFor(() -> {
            for (Fragment page : screen.getSupportFragmentManager().findFragmentById(R.id.second_frame)
                    .getChildFragmentManager().getFragments()) {
                if (titles(page).equals(Arrays.asList("五月玉米进口量同比回落"))) return true;
            }
            return false;
        }));
    }

    private static List<String> titles(Fragment page) {
        List<String> out = new ArrayList<>();
        // A page without a view yet yields an empty list instead of failing, so waitFor keeps
        // polling.
        if (page.getView() == null) return out;
        for (String row : Host.rows((RecyclerView) page.getView().findViewById(R.id.second_recyclerview))) {
            // split takes a regex, so the pipe is escaped, and only the title before the first
            // separator is kept.
            out.add(row.split(" \\| ")[0]);
        }
        return out;
    }
}
