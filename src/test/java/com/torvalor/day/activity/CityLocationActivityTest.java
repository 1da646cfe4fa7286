/*
 * Tests the city picker screen and the home tab it feeds. The covered parts are the list of
 * located city, hot cities and cities by initial, search by name, retrying a failed location, and
 * the side index bar. Picking a city filters the home tab's courses. The class-wide shadow from
 * MainFragmentTest supplies the geocoder, and locatedInBeijing switches it to resolve Beijing.
 * Each test waits until the list holds more than two rows, then idles the main looper, so rows and
 * scroll positions have settled before texts are read.
 */
package com.torvalor.day.activity;

import android.Manifest;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.fragment.MainFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@Config(shadows = MainFragmentTest.BeijingGeocoder.class)
public class CityLocationActivityTest extends AppTestBase {

    /**
     * Assigned by open or by the first test; list() reads it, so it must be set before any list()
     * call.
     */
    private CityLocationActivity city;

    private RecyclerView list() {
        return city.findViewById(R.id.recyview_city);
    }

    private void open() {
        city = Robolectric.buildActivity(CityLocationActivity.class).setup().get();
        // Waits for the adapter to hold more than two rows, then idles 100 ms so posted layout
        // work runs before texts are read.
        waitFor(() -> list().getAdapter().getItemCount() > 2);
        idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void pickedCityFiltersTheHomeList() {
        server.userFor("13900000001");
        // The two courses carry different city codes, so the home list drops from 2 rows to 1 when
        // the city changes.
        MainFragmentTest.course(server, "北京课", 1, "1", server.userFor("13900000001"), "010", "2026-01-01 10:00:00");
        MainFragmentTest.course(server, "上海课", 1, "1", server.userFor("13900000001"), "021", "2026-01-02 10:00:00");
        MainFragmentTest.locatedInBeijing();
        signIn("13800000001", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is found by type among the main screen's fragments to reach its view.
        View home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.torvalor.day.fragment.MainFragment).findFirst().get().getView();
        RecyclerView courses = home.findViewById(R.id.recyview_tu);
        waitFor(() -> courses.getAdapter().getItemCount() == 2);
        home.findViewById(R.id.tv_city).performClick();
        city = next(main, CityLocationActivity.class);
        waitFor(() -> list().getAdapter().getItemCount() > 2);
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The located city, the hot cities, then the regions' cities by the pinyin initial of their names.
        List<String> rows = texts(list());
        assertEquals("当前定位: 北京市", rows.get(0));
        assertEquals(List.of("东莞市", "河源市", "北京市"), rows.subList(3, 6));
        assertEquals(List.of("北京市", "重庆市", "成都市", "广州市", "杭州市", "宁波市", "南京市", "上海市", "深圳市",
                "苏州市", "天津市", "武汉市", "西安市"), rows.subList(rows.size() - 13, rows.size()));

        ((EditText) city.findViewById(R.id.et_search)).setText("上海");
        // The search runs on the Enter key, so the text is set first and Enter is sent afterwards.
        city.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(List.of("上海市"), texts(list()));
        // Tapping the single match finishes the picker and hands the city back to the home tab,
        // which reloads its courses.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(city.isFinishing());
        waitFor(() -> courses.getAdapter().getItemCount() == 1);
        assertEquals("上海市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(texts(courses).contains("上海课"));
    }

    @Test
    public void aFailedLocationCanBeRetriedAndTheIndexBarScrollsToItsLetter() {
        // Grants location and storage permissions before the screen opens, so it can try to locate
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        assertEquals("当前定位: 定位失败", texts(list()).get(0));
        // The geocoder starts answering with Beijing only after the first attempt has failed, so
        // the refresh on the location row shows the change.
        MainFragmentTest.locatedInBeijing();
        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_refresh).performClick();
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("当前定位: 北京市", texts(list()).get(0));
        assertFalse(city.isFinishing());
        View bar = city.findViewById(R.id.side_index_bar);
        // Touches the bar at 20.5/28 of its height, the middle of the 21st of 28 equal slots. For
        // example, a 1400-pixel bar gives y = 1400 × 20.5 / 28 = 1025. The next assertion expects
        // that slot to be S.
        float y = bar.getHeight() * 20.5f / 28;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The overlay shows the touched letter on ACTION_DOWN itself, before any looper idling.
        assertEquals("S", ((TextView) city.findViewById(R.id.cp_overlay)).getText().toString());
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        int first = ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition();
        // After the scroll, the first visible row begins with the first S city.
        assertEquals("上海市", texts(list().getLayoutManager().findViewByPosition(first)).get(0));

        ((EditText) city.findViewById(R.id.et_search)).setText("");
        city.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // An empty search is refused with a prompt toast.
        assertEquals("请输入搜索的内容", toast());
    }
}
