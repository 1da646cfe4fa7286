/*
 * Drives the home tab of MainActivity under Robolectric against the stub server, and lends its
 * helpers to the other screen tests. course puts courses straight into the server's map.
 * locatedInBeijing, together with the BeijingGeocoder shadow that the class-level Config installs,
 * places the device in Beijing. The tests then tap and pull the real views and wait for the
 * adapters to reach expected counts. openHome must run before home, courses or tap, since they
 * read the main field it sets. pullUp and tapText work on any view tree, so PlanFragmentTest and
 * MineFragmentTest call them too.
 */
package com.torvalor.day.fragment;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.activity.KeChengTopActivity;
import com.torvalor.day.activity.MainActivity;
import com.torvalor.day.activity.MuBiaoDetailsActivity;
import com.torvalor.day.activity.RunDetailsActivity;
import com.torvalor.day.activity.SearchActivity;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers BeijingGeocoder for every test in this class, so any reverse lookup the home screen
 * makes gets the Beijing address.
 */
@Config(shadows = MainFragmentTest.BeijingGeocoder.class)
public class MainFragmentTest extends AppTestBase {

    /** A published course as the create screens leave it on the server. */
    public static JsonObject course(StubServer s, String name, int pattern, String typeId, StubServer.User teacher, String city, String date) {
        // Fills only the fields below; status "1" is the state the home lists show, and tests that
        // need a draft (0) or review (3) state overwrite it on the returned object afterwards.
        JsonObject c = new JsonObject();
        // The chapter ids below derive from this id, so if nextId gives "7" the chapters are "7-1"
        // and "7-2".
        String id = s.nextId();
        c.addProperty("id", id);
        c.addProperty("courseName", name);
        // Stored as a string; the tests use 3 for the course that opens RunDetailsActivity and 1
        // for those that open MuBiaoDetailsActivity.
        c.addProperty("coursePattern", String.valueOf(pattern));
        c.addProperty("courseTypeId", typeId);
        c.addProperty("courseCost", 0.0);
        // User.id is a string here but is written as a number, so it must hold only digits or
        // parseInt throws NumberFormatException.
        c.addProperty("teacherId", Integer.parseInt(teacher.id));
        c.addProperty("status", "1");
        c.addProperty("cityCode", city);
        c.addProperty("createDate", date);
        JsonArray chapters = new JsonArray();
        // Always exactly two chapters; PlanFragmentTest.clockIn addresses them by index 0 and 1.
        for (int i = 1; i <= 2; i++) {
            JsonObject ch = new JsonObject();
            ch.addProperty("id", id + "-" + i);
            chapters.add(ch);
        }
        c.add("chapters", chapters);
        // The same object goes into the map and is returned, so a later addProperty on the result,
        // such as a status change, also changes the server's copy.
        s.courses.put(id, c);
        return c;
    }

    /** The device is in Beijing, with location permission granted. */
    public static void locatedInBeijing() {
        // Grants storage as well as location permissions in one call;
        // leavingHomeBeforeAFixStopsLocating grants only the two location ones.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The coordinates only make a fix; BeijingGeocoder ignores them when it answers.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.9);
        l.setLongitude(116.4);
        // Gives the fix the current time instead of leaving its timestamp at zero.
        l.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands this fix to whatever listeners are registered when it
        // is called.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
    }

    /** The reverse geocoder of this machine: every position is in Beijing. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        /**
         * Reports a geocoder as present, so code that checks Geocoder.isPresent first goes on to
         * call getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the position and max and always returns one address whose admin area and
         * locality are both 北京市, the text the first test expects in tv_city.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("北京市");
            a.setLocality("北京市");
            return List.of(a);
        }
    }

    /** The finger scrolls the list to its end and pulls it up there. */
    public static void pullUp(ViewGroup layout) {
        // Scrolls each child far down, stopping at the first NestedScrollView; for a layout
        // holding one the method returns there, so only the scroll happens and no touch is sent.
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).scrollBy(0, 100000);
            if (layout.getChildAt(i) instanceof NestedScrollView) {
                return;
            }
        }
        // One down at y 400, then an up at y 50 fifty milliseconds later with no moves between: a
        // 350 pixel upward swipe sent to the layout itself.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 50, 0));
    }

    /** Taps the view that shows a text, as a finger on it would (the nearest clickable view takes it). */
    public static void tapText(View root, String text) {
        // FIND_VIEWS_WITH_TEXT matches any text that contains the string, ignoring case, so the
        // filter keeps exact matches only; otherwise "北京课1" would also match "北京课11".
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(f -> !((TextView) f).getText().toString().equals(text));
        // With no exact match this throws IndexOutOfBoundsException; with several, the first found
        // in traversal order is tapped.
        View v = found.get(0);
        // Climbs to the nearest clickable ancestor, as a touch reaches whichever view takes
        // clicks; the tapped text itself is used when it is clickable.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Set by openHome or directly by a test before home, courses or tap run.
     */
    private MainActivity main;

    /**
     * Looks the id up only inside MainFragment's view, so a view with the same id in another tab
     * is not returned; get() throws if no MainFragment has been added.
     */
    private View home(int id) {
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainFragment).findFirst().get().getView().findViewById(id);
    }

    private RecyclerView courses() {
        return (RecyclerView) home(R.id.recyview_tu);
    }

    /** A student in Beijing on the home tab, with 12 Beijing courses (the oldest a run) and one in Shanghai. */
    private void openHome() {
        StubServer.User t = server.userFor("13900000001");
        for (int i = 0; i < 12; i++) {
            // Pattern 3 only for i 0; the day grows with i, so 北京课11 is the newest Beijing course
            // and 北京课0 the oldest.
            course(server, "北京课" + i, i == 0 ? 3 : 1, "1", t, "010", String.format("2026-01-%02d 10:00:00", 10 + i));
        }
        // Dated after every Beijing course, so in the newest-first list it comes first, as the
        // first test's tap at position 0 expects.
        course(server, "上海课", 1, "2", t, "021", "2026-02-01 10:00:00");
        locatedInBeijing();
        // Signed in as a student only after the courses and fix are seeded, so the screen's first
        // requests already see them.
        signIn("13800000001", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten of the thirteen courses: the tests expect a page to hold ten.
        waitFor(() -> courses().getAdapter().getItemCount() == 10);
    }

    /**
     * Takes the next started intent right after the click, so each call checks only what its own
     * tap started, and reads the course id under the key "courserId" exactly as spelled.
     */
    private void tap(RecyclerView list, int position, Class<?> opens, String courseId) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(opens.getName(), intent.getComponent().getClassName());
        assertEquals(courseId, intent.getStringExtra("courserId"));
    }

    @Test
    public void homeShowsBannerTypesAndCoursesPagedAndOpensThem() {
        openHome();
        assertEquals("北京市", ((TextView) home(R.id.tv_city)).getText().toString());
        ViewPager banner = (ViewPager) ((ViewGroup) home(R.id.main_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        assertTrue(server.served.containsKey("banner_home_0.png"));
        assertTrue(texts(home(R.id.recyview)).containsAll(List.of("跑步", "健身", "阅读")));
        List<String> shown = texts(courses());
        // Newest first across cities: 上海课, then 北京课11 down to 北京课3 fill the ten rows, so 北京课1 lies
        // on the second page.
        assertTrue(shown.indexOf("上海课") < shown.indexOf("北京课11"));
        assertFalse(shown.contains("北京课1"));

        pullUp((ViewGroup) home(R.id.jcpb_refresh));
        // The second page adds the last three, 北京课2 to 北京课0, making 13.
        waitFor(() -> courses().getAdapter().getItemCount() == 13);
        tap(courses(), 0, MuBiaoDetailsActivity.class, idOf("上海课"));
        // Position 12 is the oldest, 北京课0, the only pattern 3 course, so it opens
        // RunDetailsActivity while 上海课 at position 0 opens MuBiaoDetailsActivity.
        tap(courses(), 12, RunDetailsActivity.class, idOf("北京课0"));
        // The last page is in: a further pull asks for nothing.
        pullUp((ViewGroup) home(R.id.jcpb_refresh));
        waitFor(() -> true);
        assertEquals(13, courses().getAdapter().getItemCount());

        // A course saved elsewhere reloads the first page; drafts and courses under review are not listed.
        StubServer.User t = server.userFor("13900000001");
        // The status change reaches the stored course because course put this same object into the
        // map.
        course(server, "草稿课", 1, "1", t, "010", "2026-03-01 10:00:00").addProperty("status", "0");
        course(server, "审核课", 1, "1", t, "010", "2026-03-01 10:00:00").addProperty("status", "3");
        course(server, "新课", 1, "1", t, "010", "2026-03-02 10:00:00");
        // Event code 1001 is what this test posts to announce a course saved on another screen.
        EventBus.getDefault().post(new EventButModel(1001));
        // Back to ten rows: the reload replaces the thirteen with a fresh first page rather than
        // appending, and 新课, the newest published course, leads it.
        waitFor(() -> courses().getAdapter().getItemCount() == 10);
        assertEquals("新课", texts(courses()).get(0));
        assertFalse(texts(courses()).contains("草稿课") || texts(courses()).contains("审核课"));
    }

    @Test
    public void leavingHomeBeforeAFixStopsLocating() {
        // Only location permissions, and no fix is simulated yet, so at setup there is no position
        // for the city text to come from.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("13800000001", false);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        TextView city = (TextView) home(R.id.tv_city);
        // Whatever the city text reads before any fix; the test only needs it to stay the same.
        String before = city.getText().toString();
        // The whole lifecycle down to destroy runs before the fix, so a listener left registered
        // past this point would receive it.
        screen.pause().stop().destroy();
        // A fix that comes after the screen is gone reaches no one.
        locatedInBeijing();
        // Three seconds of main-looper time let delayed work run; the city view was taken before
        // destroy, so a late update would still show in its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(before, city.getText().toString());
    }

    /**
     * Throws NoSuchElementException when no stored course has the name; with duplicate names it
     * takes the first the map yields.
     */
    private String idOf(String name) {
        return server.courses.values().stream().filter(c -> c.get("courseName").getAsString().equals(name))
                .findFirst().get().get("id").getAsString();
    }

    @Test
    public void aTypeOpensItsCoursesPaged() {
        openHome();
        RecyclerView types = (RecyclerView) home(R.id.recyview);
        // Position 0 of the types list is expected to be 跑步, the title the next screen shows.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        KeChengTopActivity top = next(main, KeChengTopActivity.class);
        assertTrue(texts(top.findViewById(R.id.title_bar)).contains("跑步"));
        RecyclerView list = top.findViewById(R.id.recyview_top);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // 上海课 was created with type "2" and every Beijing course with "1", so it stays out while
        // the twelve Beijing courses fill ten rows, then twelve after the pull.
        assertFalse(texts(list).contains("上海课"));
        pullUp(top.findViewById(R.id.swiperefre));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void searchListsTheCoursesMatchingTheKeyword() {
        openHome();
        home(R.id.tv_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        search.findViewById(R.id.tv_search).performClick();
        // Searching with an empty box only shows this toast.
        assertEquals("请输入搜索内容", toast());
        ((EditText) search.findViewById(R.id.et_search)).setText("上海");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView list = search.findViewById(R.id.recyview);
        // The keyword 上海 matches only 上海课 among the thirteen course names.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("上海课"));
        ((EditText) search.findViewById(R.id.et_search)).setText("广州");
        search.findViewById(R.id.tv_search).performClick();
        // Waiting for zero also shows that the previous single result is cleared before the
        // not-found toast.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("没有找到相关课程", toast());
    }
}
