/*
 * Drives SecondActivity, the category screen, with the intent the bottom tab bar builds (category)
 * and checks its sub tabs, its article rows and the activities its clicks start. Tests chain
 * screens by passing a started intent back into open, so the intent a click produces is itself
 * opened and checked. The last test posts a reload and a pull to refresh, then destroys the screen
 * before the reply or failure arrives. It makes no assertion afterwards, so it passes as long as
 * the late callback raises nothing.
 */
package com.rennovio.news;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rennovio.news.event.RefreshSecondListEvent;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.ui.second.activity.SecondActivity;
import com.rennovio.news.ui.third.activity.ThirdActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a category screen (SecondActivity) with its sub tabs, its list and the bottom tab bar. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /** The intent the bottom tab bar (BaseTabFragment/BaseSecondTabFragment) builds for a category. */
    static Intent category(String type, String title, String t) {
        // "t" carries the category code (BN here, BD for the protein tab), and command and column
        // are fixed for every category.
        return new Intent().setClassName("com.rennovio.news", SecondActivity.class.getName())
                .putExtra("type", type).putExtra("command", "2").putExtra("column", "AAAA")
                .putExtra("title", title).putExtra("t", t);
    }

    static SecondActivity open(Intent intent) {
        SecondActivity screen = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.fm_recyclerview);
        // Waiting for a non-empty adapter means callers can index rows and tabs at once.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        return screen;
    }

    @Test
    public void categoryShowsSubTabsAndListAndSwitches() {
        SecondActivity energy = open(category("2", "能量类", "BN"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) energy.findViewById(R.id.fm_indicator)).getChildAt(0);
        assertEquals(Arrays.asList("全部", "玉米", "小麦"), Host.texts(tabs));
        List<String> rows = Host.rows((RecyclerView) energy.findViewById(R.id.fm_recyclerview));
        // The stub gives 能量类 five articles in this list.
        assertEquals(5, rows.size());
        // Rows are compared as text whose fields are separated by " | ", with the title first and
        // then the time.
        assertTrue(rows.get(0), rows.get(0).startsWith("东北玉米价格小幅上涨 | 2024-06-12 09:10 | "));

        // a sub tab opens its column page
        tabs.getChildAt(1).performClick();
        // Sub tab 1 (玉米) opens ThirdActivity with the column id in "id" and passes the category
        // code on in "t".
        Intent third = shadowOf(energy).getNextStartedActivity();
        assertEquals(ThirdActivity.class.getName(), third.getComponent().getClassName());
        assertEquals("200101", third.getStringExtra("id"));
        assertEquals("BN", third.getStringExtra("t"));

        // the bottom bar switches to another category, and home opens the home screen
        energy.findViewById(R.id.tab_dbl_tv).performClick();
        // The tab_dbl_tv entry of the bottom bar builds a category intent with code BD.
        Intent protein = shadowOf(energy).getNextStartedActivity();
        assertEquals("BD", protein.getStringExtra("t"));
        // Opening the started intent checks that it is complete enough to load the protein
        // category, which has only the 豆粕 sub tab.
        SecondActivity proteinScreen = open(protein);
        assertEquals(Arrays.asList("全部", "豆粕"),
                Host.texts(((ViewGroup) proteinScreen.findViewById(R.id.fm_indicator)).getChildAt(0)));
        proteinScreen.findViewById(R.id.tab_home_tv).performClick();
        Intent home = shadowOf(proteinScreen).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        // Home opens NewMainActivity with type "1".
        assertEquals("1", home.getStringExtra("type"));
    }

    @Test
    public void vipScreenFromTheHomeHeaderSwitchesCategories() {
        // the home header's VIP label opens the category screen without a tab type
        NewMainActivity home = HomeTest.home();
        RecyclerView list = home.findViewById(R.id.fm_recyclerview);
        // The home list's header row sits at adapter position 0, and its VIP label starts
        // SecondActivity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.header_vip_tv).performClick();
        SecondActivity vip = open(HomeTest.next(home, SecondActivity.class));
        vip.findViewById(R.id.tab_nll_tv).performClick();
        // Even without a type extra, the bottom bar still switches category, and tab_nll_tv maps
        // to BN.
        assertEquals("BN", shadowOf(vip).getNextStartedActivity().getStringExtra("t"));
    }

    @Test
    public void repliesAfterLeavingTheScreen() throws Exception {
        // the tabs reload (as the channel screen's back asks) and the user leaves before the reply
        ActivityController<SecondActivity> screen = Robolectric.buildActivity(SecondActivity.class,
                category("2", "能量类", "BN")).setup();
        RecyclerView list = screen.get().findViewById(R.id.fm_recyclerview);
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // This event asks the screen to reload its tabs, and the teardown right after it means the
        // reply lands on a destroyed activity.
        EventBus.getDefault().post(new RefreshSecondListEvent("second"));
        screen.pause().stop().destroy();
        // Idling gives the pending request time to complete after destroy.
        Host.idle(Duration.ofSeconds(3));

        // a pull to refresh with the network down, and the user leaves before the failure
        ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class,
                category("2", "能量类", "BN")).setup();
        RecyclerView again = second.get().findViewById(R.id.fm_recyclerview);
        assertTrue(Host.waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() > 0));
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection lets
        // the test call onRefresh directly without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh =
                (SwipeRefreshLayout.OnRefreshListener) listener.get(second.get().findViewById(R.id.refresh_layout));
        // Refresh, teardown and idle all run inside offline, so the failure arrives after destroy
        // while the network is still down.
        Host.offline(() -> {
            refresh.onRefresh();
            second.pause().stop().destroy();
            Host.idle(Duration.ofSeconds(3));
        });
    }
}
