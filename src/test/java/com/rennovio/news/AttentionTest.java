/*
 * Opens AttentionActivity twice, first as the followed-columns screen (type "attention") and then
 * as the VIP screen (type "vip"). For each, it checks the tab labels, the list rows and the intent
 * each tab click starts. open waits until the list has loaded rows, so every assertion runs
 * against the stub's data, and Host.start() runs before each test.
 */
package com.rennovio.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rennovio.news.ui.second.activity.SecondActivity;
import com.rennovio.news.ui.third.activity.AttentionActivity;
import com.rennovio.news.ui.third.activity.ThirdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the followed columns (type "attention") and the VIP columns (type "vip") of AttentionActivity. */
@RunWith(RobolectricTestRunner.class)
public class AttentionTest {

    @Before
    public void setUp() {
        Host.start();
    }

    private static AttentionActivity open(Intent intent) {
        // The component is set here, so callers only build the extras.
        intent.setClassName("com.rennovio.news", AttentionActivity.class.getName());
        AttentionActivity screen = Robolectric.buildActivity(AttentionActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.attention_rv);
        // The result of waitFor is asserted, so a list that never fills fails here rather than at
        // a later index lookup.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        return screen;
    }

    @Test
    public void followedAndVipColumns() {
        // as the home screen's 关注 tab opens it: the device's followed home channels and their articles
        AttentionActivity followed = open(new Intent().putExtra("title", "关注").putExtra("type", "attention"));
        // The strip's first child holds one view per tab, so a child index equals a tab position.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) followed.findViewById(R.id.attention_pts)).getChildAt(0);
        assertEquals(Arrays.asList("全部", "热点", "视角", "价格", "图表"), Host.texts(tabs));
        List<String> rows = Host.rows((RecyclerView) followed.findViewById(R.id.attention_rv));
        assertTrue(rows.toString(), rows.get(0).startsWith("热点"));
        assertTrue(rows.toString(), rows.get(1).startsWith("生猪养殖利润转正"));
        tabs.getChildAt(0).performClick();
        // The first tab ("全部") stays on this screen, so no activity is started.
        assertNull(shadowOf(followed).getNextStartedActivity());
        tabs.getChildAt(2).performClick();
        Intent column = shadowOf(followed).getNextStartedActivity();
        assertEquals(ThirdActivity.class.getName(), column.getComponent().getClassName());
        // Tab 2 is 视角, whose id in ChannelTest's channel table is 100046.
        assertEquals("100046", column.getStringExtra("id"));

        // as the all-news header's VIP label opens it: the VIP group's followed channels, sections by group
        AttentionActivity vip = open(new Intent().putExtra("type", "vip"));
        ViewGroup vipTabs = (ViewGroup) ((ViewGroup) vip.findViewById(R.id.attention_pts)).getChildAt(0);
        assertEquals(Arrays.asList("全部VIP", "VIP内参"), Host.texts(vipTabs));
        assertTrue(Host.rows((RecyclerView) vip.findViewById(R.id.attention_rv)).toString()
                .contains("VIP专栏 | 更多, VIP内参：下半年豆粕供需展望 | 2024-06-04 15:00"));
        vipTabs.getChildAt(0).performClick();
        assertNull(shadowOf(vip).getNextStartedActivity());
        vipTabs.getChildAt(1).performClick();
        Intent vipColumn = shadowOf(vip).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), vipColumn.getComponent().getClassName());
        // Unlike the column tabs, a VIP tab opens SecondActivity and carries the channel id in
        // "t", not "id".
        assertEquals("300101", vipColumn.getStringExtra("t"));
        vip.findViewById(R.id.base_home_tv).performClick();
        // The home button's intent carries type "1", the same value CategoryTest and ColumnTest
        // check on the NewMainActivity intent.
        assertEquals("1", shadowOf(vip).getNextStartedActivity().getStringExtra("type"));
    }
}
