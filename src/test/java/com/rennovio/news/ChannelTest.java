package com.rennovio.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lt.pms.commonlibrary.views.draggridview.ItemTouchHelperAdapter;
import com.rennovio.news.event.RefreshMainListEvent;
import com.rennovio.news.event.RefreshSecondListEvent;
import com.rennovio.news.event.RefreshThirdListEvent;
import com.rennovio.news.ui.channel.activity.ChannelActivity;
import com.rennovio.news.ui.channel.activity.SecondChannelActivity;
import com.rennovio.news.ui.channel.adapter.MyRvAdapter;
import com.rennovio.news.ui.main.model.Nav;
import com.rennovio.news.ui.second.activity.SecondActivity;
import com.rennovio.news.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: channel management (ChannelActivity, SecondChannelActivity) and its move rule (MyRvAdapter). */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /** Ids of the stub's channels (stubs/server/news-data.txt). */
    private static final Map<String, String> ID = new HashMap<>();
    static {
        String[] pairs = {"热点", "100272", "视角", "100046", "价格", "990004", "图表", "100259", "政策", "100301",
                "进口", "100302", "VIP内参", "300101", "VIP数据", "300102", "玉米行情", "200111", "玉米进口", "200112"};
        for (int i = 0; i < pairs.length; i += 2) ID.put(pairs[i], pairs[i + 1]);
    }

    private int port;

    @Before
    public void setUp() {
        port = Host.start().port();
    }

    @Test
    public void followUnfollowAddAllReorderAndBack() throws Exception {
        SecondActivity energy = CategoryTest.open(CategoryTest.category("2", "能量类", "BN"));
        energy.findViewById(R.id.fm_add).performClick();
        Intent intent = shadowOf(energy).getNextStartedActivity();
        ActivityController<ChannelActivity> controller = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        ChannelActivity channels = controller.get();
        RecyclerView mine = channels.findViewById(R.id.channel_my_rv);
        RecyclerView others = channels.findViewById(R.id.channel_recommend_rv);
        assertEquals(Arrays.asList("玉米", "小麦"), Host.rows(mine));
        assertEquals(Arrays.asList("DDGS"), Host.rows(others));

        tap(others, 0); // follow DDGS
        assertTrue(Host.waitFor(() -> Host.rows(mine).size() == 3));
        tap(mine, 0);   // unfollow 玉米, then 小麦
        assertTrue(Host.waitFor(() -> Host.rows(mine).size() == 2));
        tap(mine, 0);
        assertTrue(Host.waitFor(() -> Host.rows(mine).size() == 1));
        assertEquals(Arrays.asList("DDGS"), followed("NL", channels));
        assertEquals(Arrays.asList("玉米", "小麦"), Host.rows(others));

        ArrayList<View> addAll = new ArrayList<>();
        channels.getWindow().getDecorView().findViewsWithText(addAll, "全部添加", View.FIND_VIEWS_WITH_TEXT);
        addAll.get(0).performClick();
        assertEquals(Arrays.asList("DDGS", "玉米", "小麦"), Host.rows(mine));
        assertTrue(Host.waitFor(() -> followed("NL", channels).containsAll(Arrays.asList("DDGS", "玉米", "小麦"))));

        // a drag of 小麦 to the front, then back posts the order and the category screen reloads its tabs
        ((ItemTouchHelperAdapter) mine.getAdapter()).onItemMove(2, 0);
        channels.onBackPressed();
        assertTrue(Host.waitFor(channels::isFinishing));
        assertEquals(Arrays.asList("小麦", "DDGS", "玉米"), followed("NL", channels));
        controller.pause().stop().destroy();
        ViewGroup tabs = energy.findViewById(R.id.fm_indicator);
        assertTrue(Host.waitFor(() -> Host.texts(tabs).equals(Arrays.asList("全部", "小麦", "DDGS", "玉米"))));
    }

    /**
     * Each opener hands over its tabs with its own fixed entries in front and names its group in its own way: follows
     * and an unfollow by tap must be accepted by the stub (a refusal leaves the grids as they are), the order posted
     * on back must reach the opener's group (the channel dragged to the front comes first), and the opener's screens
     * must be told to reload.
     */
    @Test
    public void eachOpenerReachesItsGroupAndReloadsItsScreens() throws Exception {
        List<String> home = Arrays.asList("热点", "视角", "价格", "图表");
        List<String> mainTabs = Arrays.asList("首页", "全部", "关注", "热点", "视角", "价格", "图表");
        check(ChannelActivity.class, new Intent().putExtra("from", "personal"), home, "AAAA", "[main, second:second]");
        check(ChannelActivity.class, new Intent().putExtra("from", "main").putExtra("id", "AAAAA")
                .putExtra("data", nav(mainTabs, "政策")), home, "AAAA", "[main, second:second]");
        check(ChannelActivity.class, new Intent().putExtra("from", "newmain").putExtra("id", "AAAAA")
                .putExtra("data", nav(mainTabs, "进口")), home, "AAAA", "[main, second:second]");
        check(ChannelActivity.class, new Intent().putExtra("from", "attention").putExtra("id", "AAAAA")
                .putExtra("data", nav(Arrays.asList("全部", "热点", "视角", "价格", "图表"), "政策")), home, "AAAA",
                "[main, second:attention]");
        check(ChannelActivity.class, new Intent().putExtra("from", "vip").putExtra("id", "AAAA")
                .putExtra("data", nav(Arrays.asList("全部VIP", "VIP内参"), "VIP数据")), Arrays.asList("VIP内参"), "VIPLM",
                "[second:vip]");
        check(ChannelActivity.class, new Intent().putExtra("from", "third").putExtra("id", "200101")
                .putExtra("data", nav(Arrays.asList("全部", "玉米行情"), "玉米进口")), Arrays.asList("玉米行情"), "200101",
                "[third]");
        // the same screen for an intent that carries the home channels behind two fixed tabs (nothing opens it yet)
        check(SecondChannelActivity.class, new Intent().putExtra("data", nav(Arrays.asList("首页", "全部", "热点", "视角",
                "价格", "图表"), "进口")), home, "AAAA", "[main]");
    }

    /**
     * From personal with the network down, back closes the screen that has no channels; on the other screen the
     * system back key posts the order as the back button does.
     */
    @Test
    public void backKeysCloseTheScreen() throws Exception {
        Host.offline(() -> {
            ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class,
                    new Intent().putExtra("from", "personal")).setup().get();
            assertTrue(Host.waitFor(() -> Host.texts(channels.findViewById(R.id.base_retryview)).contains("加载失败，点击重试")));
            channels.onBackPressed();
            assertTrue(channels.isFinishing());
        });
        Intent intent = new Intent().putExtra("data", nav(Arrays.asList("首页", "全部", "热点", "视角", "价格", "图表")));
        intent.setClassName("com.rennovio.news", SecondChannelActivity.class.getName());
        SecondChannelActivity second = Robolectric.buildActivity(SecondChannelActivity.class, intent).setup().get();
        ((ItemTouchHelperAdapter) ((RecyclerView) second.findViewById(R.id.channel_my_rv)).getAdapter()).onItemMove(3, 0);
        second.onBackPressed();
        assertTrue(Host.waitFor(second::isFinishing));
        assertEquals("图表", followed("AAAA", second).get(0));
    }

    private void check(Class<? extends Activity> screen, Intent intent, List<String> shown, String group, String events)
            throws Exception {
        intent.setClassName("com.rennovio.news", screen.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        Activity channels = controller.get();
        RecyclerView mine = channels.findViewById(R.id.channel_my_rv);
        RecyclerView others = channels.findViewById(R.id.channel_recommend_rv);
        assertTrue(Host.waitFor(() -> mine.getAdapter() != null));
        assertEquals(shown, Host.rows(mine));
        tap(others, 0);  // follow one
        assertTrue(events, Host.waitFor(() -> mine.getAdapter().getItemCount() == shown.size() + 1));
        tap(mine, 0);    // unfollow the first, which goes to the end of the other grid, and follow it again
        assertTrue(events, Host.waitFor(() -> mine.getAdapter().getItemCount() == shown.size()));
        tap(others, others.getAdapter().getItemCount() - 1);
        assertTrue(events, Host.waitFor(() -> mine.getAdapter().getItemCount() == shown.size() + 1));
        ((ItemTouchHelperAdapter) mine.getAdapter()).onItemMove(shown.size(), 0);
        channels.findViewById(R.id.base_back_iv).performClick();
        assertTrue(Host.waitFor(channels::isFinishing));
        assertEquals(events, shown.get(0), followed(group, channels).get(0));
        Events seen = new Events();
        EventBus.getDefault().register(seen);
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(seen);
        assertEquals(events, seen.toString());
    }

    /** Records the reload events the channel screen posts. */
    public static class Events extends ArrayList<String> {
        @Subscribe
        public void on(RefreshMainListEvent event) {
            add("main");
        }

        @Subscribe
        public void on(RefreshSecondListEvent event) {
            add("second:" + event.message);
        }

        @Subscribe
        public void on(RefreshThirdListEvent event) {
            add("third");
        }
    }

    /** A drag moves one channel to the target place; the channels between shift by one and keep their order. */
    @Test
    public void onItemMoveShiftsTheChannelsBetween() {
        Nav nav = nav(Arrays.asList("热点", "视角", "价格", "图表", "政策"));
        MyRvAdapter adapter = new MyRvAdapter(RuntimeEnvironment.getApplication(), R.layout.layout_channel_my_item,
                nav.getAttendList(), null);
        List<String> moves = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                moves.add(from + ">" + to);
            }
        });
        assertTrue(adapter.onItemMove(0, 3));
        assertEquals("[视角, 价格, 图表, 热点, 政策]", titles(adapter.getDatas()));
        assertTrue(adapter.onItemMove(4, 1));
        assertEquals("[视角, 政策, 价格, 图表, 热点]", titles(adapter.getDatas()));
        assertTrue(adapter.onItemMove(2, 2));
        assertEquals("[视角, 政策, 价格, 图表, 热点]", titles(adapter.getDatas()));
        assertEquals(Arrays.asList("0>3", "4>1", "2>2"), moves);
    }

    private static String titles(List<Nav> navs) {
        List<String> out = new ArrayList<>();
        for (Nav nav : navs) out.add(nav.getTitle());
        return out.toString();
    }

    /** A Nav as the openers pass it: the tabs they show (ids are the stub's, by title) and the channels not followed. */
    private static Nav nav(List<String> tabs, String... rest) {
        Nav nav = new Nav();
        nav.setAttendList(new ArrayList<Nav>());
        nav.setNoAttendList(new ArrayList<Nav>());
        for (String title : tabs) nav.getAttendList().add(new Nav(ID.getOrDefault(title, "000"), title));
        for (String title : rest) nav.getNoAttendList().add(new Nav(ID.get(title), title));
        return nav;
    }

    /** What the stub now answers to command 1 for the group on this device. */
    private List<String> followed(String group, Context context) throws Exception {
        URL url = new URL("http://127.0.0.1:" + port + "/sms/apply_new.aspx?command=1&column=" + group + "&udid="
                + DeviceUtil.getDeviceId(context));
        try (InputStream in = url.openStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name())) {
            JSONArray columns = new JSONObject(all.useDelimiter("\\A").next()).getJSONObject("body").getJSONArray("columns");
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < columns.length(); i++) titles.add(columns.getJSONObject(i).getString("title"));
            return titles;
        }
    }

    static void tap(RecyclerView list, int position) {
        assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
