/*
 * Drives the city picker against the backend: opening it from the home tab and returning a hot
 * city, the letter-grouped list and its side bar, search by name or pinyin, and the located-city
 * row. The all-city list has a located row at position 0 and a hot-city grid at position 1,
 * followed by twelve city rows. That is why openPicker waits for 14 rows and letterRows starts at
 * 2. A picked city lands in AppCache, and in the first test also on the server.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.fragment;
import static me.talvatro.yunshu.testing.Screens.rows;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.fragment.main.HomeFragment;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.Dialogs;
import me.talvatro.yunshu.ui.CleanEditText;
import me.talvatro.yunshu.ui.SideBar;

/** J9: the city picker, from the home tab's city label and back. */
public class CityPickerActivityTest extends BackendTest {

    @After
    public void noFix() {
        System.clearProperty("amap.city");
    }

    private static ListView allCities(Activity picker) {
        return (ListView) picker.findViewById(R.id.listview_all_city);
    }

    private static CityPickerActivity openPicker(Intent intent) {
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, intent).setup().get();
        // Cities arrive asynchronously. 14 rows means the located row, the hot grid and all twelve
        // cities are in.
        waitFor(() -> allCities(picker).getAdapter().getCount() == 14);
        return picker;
    }

    /** The texts of the A-Z rows (row 2 on), each as "letter name" or "name" without a header. */
    private static List<String> letterRows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Rows 0 and 1 are skipped. Each row's texts are joined with a space, so a row opening a
        // letter reads like "B 北京" and the others give just the name.
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            rows.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
        }
        return rows;
    }

    private static void type(CityPickerActivity picker, String text) {
        CleanEditText box = (CleanEditText) picker.findViewById(R.id.et_search);
        // The box takes focus before its text changes, as when the user types.
        box.requestFocus();
        box.setText(text);
    }

    private static List<String> results(CityPickerActivity picker) {
        ListView list = (ListView) picker.findViewById(R.id.listview_search_result);
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            // Only each result row's first text is kept, and the assertions compare it with city
            // names.
            names.add(texts(row).get(0));
        }
        return names;
    }

    @Test
    public void pickedHotCityIsSavedAndHomeShowsAndLoadsIt() throws Exception {
        Login login = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = fragment(main, HomeFragment.class).getView();
        TextView city = (TextView) page.findViewById(R.id.tv_city);
        // Before any pick, the home label shows 杭州.
        assertEquals("杭州", city.getText().toString());
        city.performClick();
        // The picker is built from the very intent main started, so its result can be handed back
        // to main further down.
        Intent request = started(main, CityPickerActivity.class);

        CityPickerActivity picker = openPicker(request);
        ListView list = allCities(picker);
        GridView hot = (GridView) list.getAdapter().getView(1, null, list).findViewById(R.id.gridview_hot_city);
        List<String> hotNames = new ArrayList<>();
        for (int i = 0; i < hot.getAdapter().getCount(); i++) {
            hotNames.add(texts(hot.getAdapter().getView(i, null, hot)).get(0));
        }
        assertEquals(Arrays.asList("杭州", "北京", "上海", "广州"), hotNames);
        // Position 1 in the hot grid is 北京, whose city id turns out to be 2.
        hot.performItemClick(null, 1, 1);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("2", AppCache.getInstance(context).getCityId());
        // the picker saves the city without telling the user: wait until the server holds one
        waitFor(() -> server.user(login.getUser_id()).has("city_id"));
        assertEquals("2", server.user(login.getUser_id()).get("city_id").getAsString());
        assertEquals("北京", server.user(login.getUser_id()).get("city").getAsString());

        // Delivers the picker's result intent to main as if the picker had returned, which is what
        // makes the home feed reload.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // the feed reloads for 北京 (its panic-buy page) and the label stays on the picked city
        ListView feed = (ListView) page.findViewById(R.id.listview);
        // The feed reloads asynchronously, so each pass taps the first row's page again and reads
        // the newly started screen. It repeats until that screen's URL carries city=2, since
        // earlier taps may open the page of the old city.
        waitFor(() -> {
            feed.getAdapter().getView(0, null, feed).findViewById(R.id.rl_page1).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            return web != null && web.getStringExtra("extra_url").endsWith("?city=2");
        });
        assertEquals("北京", city.getText().toString());
    }

    @Test
    public void citiesStandUnderTheirLettersAndTheSideBarJumpsToOne() {
        CityPickerActivity picker = openPicker(new Intent());
        ListView list = allCities(picker);
        // a header on the first city of each initial; within one, by pinyin
        List<String> rows = letterRows(list);
        assertEquals("B 北京", rows.get(0));
        assertEquals(Arrays.asList("C 长沙", "成都", "G 广州", "H 杭州", "N 南京", "宁波", "S 上海", "苏州",
                "W 温州", "武汉", "X 西安"), rows.subList(1, rows.size()));

        SideBar bar = (SideBar) picker.findViewById(R.id.side_letter_bar);
        // The bar is split into 27 equal bands, and (14 + 0.5) / 27 of its height is the middle of
        // band 14, which the overlay check shows is N. With a 540-pixel bar, nY is 540 * 14.5 / 27
        // = 290.
        float nY = bar.getHeight() * (14 + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, nY, 0));
        assertEquals("N", ((TextView) picker.findViewById(R.id.tv_letter_overlay)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, nY, 0));
        // Releasing scrolls to N's first city: 0 located, 1 hot, 2 北京, 3 长沙, 4 成都, 5 广州, 6 杭州, 7
        // 南京.
        waitFor(() -> list.getFirstVisiblePosition() == 7);
    }

    @Test
    public void searchMatchesNameOrPinyinStartAndEmptiesOnNoMatch() {
        CityPickerActivity picker = openPicker(new Intent());
        View resultList = picker.findViewById(R.id.listview_search_result);
        View empty = picker.findViewById(R.id.empty_view);

        type(picker, "州");
        // A character matches anywhere in the name, and results keep the list's pinyin order.
        assertEquals(Arrays.asList("广州", "杭州", "苏州", "温州"), results(picker));
        type(picker, "SU");
        // Upper-case "SU" still finds 苏州, so pinyin matching ignores case.
        assertEquals(Arrays.asList("苏州"), results(picker));
        type(picker, "ning");
        assertEquals(Arrays.asList("宁波"), results(picker));
        type(picker, "changsha");
        assertEquals(Arrays.asList("长沙"), results(picker));
        // "zhou" finds nothing although 广州 and the others contain it in pinyin, so pinyin must
        // match from the start; for the same reason "ning" found 宁波 but not 南京.
        type(picker, "zhou");
        assertEquals(Arrays.asList(), results(picker));
        assertEquals(View.VISIBLE, empty.getVisibility());

        type(picker, "wen");
        assertEquals(View.GONE, empty.getVisibility());
        ((ListView) resultList).performItemClick(null, 0, 0);
        assertEquals("温州", AppCache.getInstance(context).getCityName());
        assertEquals("10", AppCache.getInstance(context).getCityId());

        // Clearing the box hides the result list again.
        type(picker, "");
        assertEquals(View.GONE, resultList.getVisibility());
    }

    @Test
    public void locatedCityRowPicksTheServersCityOrOffersTheDefault() {
        // The located name 南京市 is shown as 南京 once matched to a listed city, and a tap picks its
        // id, 5.
        System.setProperty("amap.city", "南京市");
        CityPickerActivity picker = openPicker(new Intent());
        ListView list = allCities(picker);
        waitFor(() -> "南京".equals(texts(list.getAdapter().getView(0, null, list)).get(1)));
        list.getAdapter().getView(0, null, list).findViewById(R.id.layout_locate).performClick();
        assertEquals("5", AppCache.getInstance(context).getCityId());

        // A located city the list lacks keeps its raw name. Tapping it asks whether to switch to
        // the default city, and confirming saves city 1 and closes the picker.
        System.setProperty("amap.city", "拉萨市");
        CityPickerActivity far = openPicker(new Intent());
        ListView farList = allCities(far);
        waitFor(() -> "拉萨市".equals(texts(farList.getAdapter().getView(0, null, farList)).get(1)));
        farList.getAdapter().getView(0, null, farList).findViewById(R.id.layout_locate).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("您所在城市暂未开通，切换到默认城市?"));
        Dialogs.tapButton("确定");
        assertEquals("1", AppCache.getInstance(context).getCityId());
        assertTrue(far.isFinishing());
    }
}
