/*
 * Unit checks of the rules beneath the screens, run in Robolectric. They cover how HttpUtil builds
 * a request URL and query, how each screen class's own handleStatus judges an answer, and how
 * Main, MainItem, MenuItem, Nav and Version read JSON. JSON is written with single quotes and
 * converted by json. rows flattens MainItems to strings so whole parse results compare in one
 * assertion.
 */
package com.rennovio.news;

import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.base.BaseFragment;
import com.rennovio.news.base.BaseSlidingActivity;
import com.rennovio.news.huiyi.base.model.Version;
import com.rennovio.news.ui.main.activity.LoadingActivity;
import com.rennovio.news.ui.main.activity.MainActivity;
import com.rennovio.news.ui.main.fragment.MenuFragment;
import com.rennovio.news.ui.main.model.Main;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.main.model.MenuItem;
import com.rennovio.news.ui.main.model.Nav;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.HttpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Rules under jobs 1-4: request building, the answer's status check and the parsers of lists, menus and tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {

    /**
     * The fields are in the order rows prints them, so this article flattens to
     * "5|T|S|I|U|9:30|3".
     */
    private static final String ARTICLE =
            "{'id':'5','title':'T','subtitle':'S','imgurl':'I','url':'U','time':'9:30','num':'3'}";

    private static JSONObject json(String text) throws Exception {
        // Every single quote becomes a double quote, so test JSON cannot hold an apostrophe inside
        // a value.
        return new JSONObject(text.replace('\'', '"'));
    }

    private static List<String> rows(List<MainItem> items) {
        List<String> out = new ArrayList<>();
        for (MainItem m : items) {
            // Section rows get a "# " prefix, and a missing field prints as "null" through
            // String.join.
            out.add((m.isSection() ? "# " : "") + String.join("|", m.getItemId(), m.getTitle(), m.getSubtitle(),
                    m.getImgurl(), m.getUrl(), m.getTime(), m.getNum()));
        }
        return out;
    }

    @Test
    public void requestUrlDropsEmptyValuesAndNeedsMethod() throws Exception {
        // LinkedHashMap keeps insertion order, so the query's order is fixed: "method" goes to the
        // path only, the empty type and the null udid are dropped, and the column value is
        // URL-encoded, with space becoming + and & becoming %26.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("method", "/sms/apply_new.aspx");
        map.put("command", "11");
        map.put("type", "");
        map.put("udid", null);
        map.put("column", "玉米 & 豆粕");
        assertEquals("http://h/sms/apply_new.aspx", HttpUtil.joinMethod("http://h", map));
        assertEquals("command=11&column=%E7%8E%89%E7%B1%B3+%26+%E8%B1%86%E7%B2%95", HttpUtil.handleParams(map));
        // A method without a leading slash still gets exactly one slash between the host and the
        // path.
        Map<String, String> noSlash = new HashMap<>();
        noSlash.put("method", "sms/apply_new.aspx");
        assertEquals("http://h/sms/apply_new.aspx", HttpUtil.joinMethod("http://h", noSlash));
        // An empty method must make joinMethod throw IllegalAccessException rather than build a
        // URL.
        Map<String, String> empty = new HashMap<>();
        empty.put("method", "");
        empty.put("command", "1");
        try {
            HttpUtil.joinMethod("http://h", empty);
            fail("a request without method was built");
        } catch (IllegalAccessException expected) {
        }
    }

    @Test
    public void handleStatusAcceptsOnlyCodeZero() throws Exception {
        // BaseActivity and BaseFragment are checked on a created screen and on a fragment attached
        // by commitNow; the other three classes are plain constructed instances.
        LoadingActivity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        MenuFragment fragment = MenuFragment.newInstance("1");
        screen.getSupportFragmentManager().beginTransaction().add(fragment, "m").commitNow();
        Object[][] variants = {
                {BaseActivity.class, screen}, {BaseFragment.class, fragment},
                {NewMainActivity.class, new NewMainActivity()}, {MainActivity.class, new MainActivity()},
                {BaseSlidingActivity.class, new NewMainActivity()}};
        // getDeclaredMethod is called on each class, so each class's own handleStatus is tested.
        // Only code 0 passes; code 2, a missing code, a missing response and null all give false.
        for (Object[] v : variants) {
            Method m = ((Class<?>) v[0]).getDeclaredMethod("handleStatus", JSONObject.class);
            m.setAccessible(true);
            String name = ((Class<?>) v[0]).getSimpleName();
            assertEquals(name, true, m.invoke(v[1], json("{'response':{'code':0,'desc':'成功'},'body':{}}")));
            assertEquals(name, false, m.invoke(v[1], json("{'response':{'code':2,'desc':'密码错误'},'body':{}}")));
            assertEquals(name, false, m.invoke(v[1], json("{'response':{'desc':'x'}}")));
            assertEquals(name, false, m.invoke(v[1], json("{'body':{}}")));
            assertEquals(name, false, m.invoke(v[1], (Object) null));
        }
        // the screens' own check shows the server's refusal, and nothing when it gives no reason
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        Method base = BaseActivity.class.getDeclaredMethod("handleStatus", JSONObject.class);
        base.setAccessible(true);
        // Code 3 with an empty desc shows no toast, so the count stays at 2.
        base.invoke(screen, json("{'response':{'code':3,'desc':''}}"));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void listParsers() throws Exception {
        String article = "5|T|S|I|U|9:30|3";
        // next 1 means more pages. Head images keep only id, title, imgurl and url, leaving the
        // rest null. Both "item" and "items" hold the one article, so each list parser returns
        // that row.
        JSONObject flat = json("{'response':{'code':0},'body':{'next':1,'headimgs':[{'id':'h','imgurl':'HI','url':'HU',"
                + "'title':'HT'}],'columns':[{'id':'NL','title':'能量类'}],'item':[" + ARTICLE + "],'items':[" + ARTICLE + "]}}");
        Main main = Main.parseJson(flat);
        assertTrue(main.isHasNext());
        assertEquals(Arrays.asList("h|HT|null|HI|HU|null|null"), rows(main.getHeadItems()));
        assertEquals("NL", main.getMenuItems().get(0).getId());
        assertEquals(Arrays.asList(article), rows(main.getMainItems()));
        assertEquals(Arrays.asList(article), rows(MainItem.parseJson1(flat)));
        assertTrue(MainItem.hasNext(flat));

        // sections: a header row before its articles; columns fall back to "item" when "items" is absent
        String a = "{'id':'A','title':'热点','items':[" + ARTICLE + "]}";
        // next given as the string '1' still counts as more. MainItem.parseJson2 reads the columns
        // as header-plus-articles, B falling back to "item"; Main.parseJson2 reads body.item,
        // which holds A twice.
        JSONObject home = json("{'body':{'next':'1','headimgs':[],'columns':[" + a + ",{'id':'B','title':'视角',"
                + "'item':[" + ARTICLE + "]}],'item':[" + a + "," + a + "]}}");
        List<String> both = Arrays.asList("# A|热点|null|null|null|null|null", article,
                "# B|视角|null|null|null|null|null", article);
        assertEquals(both, rows(MainItem.parseJson2(home)));
        Main newMain = Main.parseJson2(home);
        assertTrue(newMain.isHasNext());
        assertEquals(Arrays.asList(both.get(0), article, both.get(0), article), rows(newMain.getMainItems()));
        // a section without articles keeps its header row, and the sections after it are still read
        JSONObject bare = json("{'body':{'item':[{'id':'A','title':'热点'}," + a + "],'columns':[{'id':'A','title':'热点'}]}}");
        assertEquals(Arrays.asList(both.get(0), both.get(0), article), rows(Main.parseJson2(bare).getMainItems()));
        assertEquals(Arrays.asList(both.get(0)), rows(MainItem.parseJson2(bare)));

        // the last page and empty answers
        JSONObject last = json("{'body':{'next':0,'item':[]}}");
        // Only next 1 counts as more; 0 and 2 do not. Without a body, hasNext is false, the list
        // parsers return empty lists, and Main.parseJson leaves its items null rather than empty.
        assertFalse(Main.parseJson(last).isHasNext());
        assertFalse(MainItem.hasNext(json("{'body':{'next':2}}")));
        assertFalse(MainItem.hasNext(json("{'response':{'code':0}}")));
        assertTrue(MainItem.parseJson1(json("{'response':{'code':0}}")).isEmpty());
        assertTrue(MainItem.parseJson3(json("{}")).isEmpty());
        assertNull(Main.parseJson(json("{'response':{'code':0}}")).getMainItems());
    }

    @Test
    public void menuTabAndVersionParsers() throws Exception {
        // Two top columns are read. Colours come from Constant.colors by column index, each sarry
        // entry becomes a subgroup with id, title, img and isfav, and an empty sarry leaves
        // subgroups null.
        List<MenuItem> menu = MenuItem.parseJson(json("{'columns':[{'id':'NL','title':'能量类','sarry':[{'id':'BN',"
                + "'title':'全部能量类','img':'g','isfav':'1'},{'id':'200103','title':'DDGS','img':'d','isfav':'0'}]},"
                + "{'id':'VIPLM','title':'VIP专栏','sarry':[]}]}"));
        assertEquals(2, menu.size());
        MenuItem column = menu.get(0);
        assertTrue(column.isContent() && !column.isSection() && !column.isFixed());
        assertEquals(Arrays.asList(Constant.colors[0], Constant.colors[1]), Arrays.asList(column.getColor(), menu.get(1).getColor()));
        List<String> sub = new ArrayList<>();
        for (MenuItem m : column.getSubGroups()) sub.add(m.getId() + "|" + m.getTitle() + "|" + m.getImg() + "|" + m.getIsfav());
        assertEquals(Arrays.asList("BN|全部能量类|g|1", "200103|DDGS|d|0"), sub);
        assertNull(menu.get(1).getSubGroups());

        // "columns" fills the followed list and "columns2" the rest. A followed entry cannot be
        // selected. An empty "columns" gives an empty list, while an absent "columns2" gives null.
        Nav nav = Nav.parseJson(json("{'body':{'columns':[{'id':'100272','title':'热点'}],'columns2':[{'id':'100301','title':'政策'}]}}"));
        assertEquals("100272|热点", nav.getAttendList().get(0).getId() + "|" + nav.getAttendList().get(0).getTitle());
        assertEquals("100301|政策", nav.getNoAttendList().get(0).getId() + "|" + nav.getNoAttendList().get(0).getTitle());
        assertFalse(nav.getAttendList().get(0).canSelected());
        Nav followedOnly = Nav.parseJson(json("{'body':{'columns':[]}}"));
        assertTrue(followedOnly.getAttendList().isEmpty());
        assertNull(followedOnly.getNoAttendList());

        // Version reads only "data", where "1" means true for update and force; the same fields
        // under "body" give no update and a null version.
        Version update = Version.parseJson(json("{'data':{'update':'1','force':'0','version':'1.1','download_url':'D','remark':'R'}}"));
        assertEquals(Arrays.asList(true, false, "1.1", "D", "R"), Arrays.asList(update.isUpdate(), update.isForce(),
                update.getVersion(), update.getDownloadUrl(), update.getRemark()));
        Version forced = Version.parseJson(json("{'data':{'update':'0','force':'1'}}"));
        assertEquals(Arrays.asList(false, true), Arrays.asList(forced.isUpdate(), forced.isForce()));
        Version none = Version.parseJson(json("{'body':{'version':'1.1','update':'1'}}"));
        assertFalse(none.isUpdate());
        assertNull(none.getVersion());
    }
}
