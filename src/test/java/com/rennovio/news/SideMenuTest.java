/*
 * Opens the side menu on the home screen and checks its ten rows, the four fixed entries and the
 * screens they start. A column row opens a sub-menu whose first row follows or unfollows the whole
 * group and whose other rows follow one channel each. After each follow, the test checks both the
 * row labels and what the server returns for command 1 with this device's id. Sub-menu rows open
 * SecondActivity or ThirdActivity, and the personal screen's home button starts the home screen
 * with type "1".
 */
package com.rennovio.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.ui.other.activity.AboutActivity;
import com.rennovio.news.ui.other.activity.LawActivity;
import com.rennovio.news.ui.other.activity.PersonalActivity;
import com.rennovio.news.ui.other.activity.RecommendActivity;
import com.rennovio.news.ui.second.activity.SecondActivity;
import com.rennovio.news.ui.third.activity.ThirdActivity;
import com.rennovio.news.util.DeviceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the side menu of a sliding screen (here the home screen). */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /** The channels of a group that the server holds as followed by this device (command 1). */
    private static List<String> followed(String group) throws Exception {
        // Uses the same device id as the app, so the server answers for this device's follows.
        String url = "http://app.news.example/sms/apply_new.aspx?command=1&column=" + group + "&udid="
                + DeviceUtil.getDeviceId(RuntimeEnvironment.getApplication());
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole response body at once.
            String json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            JSONArray columns = new JSONObject(json).getJSONObject("body").getJSONArray("columns");
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < columns.length(); i++) ids.add(columns.getJSONObject(i).getString("id"));
            return ids;
        }
    }

    private static void follow(RecyclerView sub, int position) {
        sub.scrollToPosition(position);
        Host.idle(Duration.ofMillis(100));
        // Clicks only the follow label inside the row, not the row itself, which would open the
        // channel instead.
        sub.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.submenu_item_follow_tv).performClick();
    }

    @Test
    public void columnsSubMenusAndFollows() throws Exception {
        NewMainActivity home = HomeTest.home();
        home.findViewById(R.id.base_menu_tv).performClick();
        RecyclerView menu = home.findViewById(R.id.menu_recyclerview);
        // The sixth row shows no text; the four fixed entries are at positions 6 to 9.
        assertEquals(Arrays.asList("能量类", "蛋白类", "添加剂", "养殖", "VIP专栏", "", "个人中心", "推荐我们", "关于我们", "法律声明"),
                Host.rows(menu));
        HomeTest.click(menu, 6);
        Intent personal = HomeTest.next(home, PersonalActivity.class);
        // The personal screen is started with type "6".
        assertEquals("6", personal.getStringExtra("type"));
        HomeTest.click(menu, 7);
        HomeTest.next(home, RecommendActivity.class);
        HomeTest.click(menu, 8);
        assertTrue(HomeTest.next(home, AboutActivity.class).getStringExtra("url").contains("about.htm"));
        HomeTest.click(menu, 9);
        assertTrue(HomeTest.next(home, LawActivity.class).getStringExtra("url").contains("legal.htm"));

        // a column opens its sub-menu; the first row follows the whole group, the others one channel (10)
        HomeTest.click(menu, 0);
        Host.idle(Duration.ofMillis(100));
        RecyclerView sub = home.findViewById(R.id.base_menu_recyclerview);
        // Row 0 is the group header with a close label, and row 1 follows the whole group.
        assertEquals(Arrays.asList("能量类 | 关闭", "全部能量类 | 一键关注", "玉米 | 已关注", "小麦 | 已关注", "DDGS | 关注"),
                Host.rows(sub));
        // Following the group marks DDGS too, and the server then lists all three NL channels.
        follow(sub, 1);
        assertTrue(Host.waitFor(() -> Host.rows(sub).get(4).equals("DDGS | 已关注")));
        assertEquals(Arrays.asList("200101", "200102", "200103"), followed("NL"));
        // Tapping 小麦, which is already followed, unfollows it; the server drops 200102.
        follow(sub, 3);
        assertTrue(Host.waitFor(() -> Host.rows(sub).get(3).equals("小麦 | 关注")));
        assertEquals(Arrays.asList("200101", "200103"), followed("NL"));

        // The group row opens SecondActivity with type "1", t BN and the group title.
        HomeTest.click(sub, 1);
        Intent second = HomeTest.next(home, SecondActivity.class);
        assertEquals(Arrays.asList("1", "BN", "能量类"), Arrays.asList(second.getStringExtra("type"),
                second.getStringExtra("t"), second.getStringExtra("title")));
        // Clicking column 1 switches the sub-menu to 蛋白类, where row 2 is 豆粕, with id 200201.
        HomeTest.click(menu, 1);
        HomeTest.click(sub, 2);
        Intent third = HomeTest.next(home, ThirdActivity.class);
        assertEquals(Arrays.asList("200201", "BD", "豆粕"), Arrays.asList(third.getStringExtra("id"),
                third.getStringExtra("t"), third.getStringExtra("title")));

        // 个人中心's home button comes back to the home screen as the splash opens it
        PersonalActivity personalScreen = Robolectric.buildActivity(PersonalActivity.class, personal).setup().get();
        personalScreen.findViewById(R.id.base_home_tv).performClick();
        assertEquals("1", shadowOf(personalScreen).getNextStartedActivity().getStringExtra("type"));
    }
}
