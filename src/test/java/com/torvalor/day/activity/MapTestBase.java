package com.torvalor.day.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.bean.PositionListModel;
import com.torvalor.day.loadingdialog.CustomLoadingDialog;
import com.torvalor.day.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** The phone of a map test: permissions granted, a GPS position with its address, a picture to pick. */
@Config(shadows = MapTestBase.Place.class)
public abstract class MapTestBase extends AppTestBase {
    /** The address every Geocoder gives for the phone's position (Robolectric's own keeps one per instance). */
    @Implements(Geocoder.class)
    public static class Place {
        /**
         * Static so every Geocoder instance returns it; empty until at() is called.
         */
        static List<Address> here = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reported present so the screens' geocoding runs at all.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return here;
        }
    }

    protected Application app;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the local store outlives a test: start with no draft
        LitePal.deleteAll(PositionListModel.PositionListBean.class);
        LitePal.deleteAll(PositionListModel.class);
    }

    /** The phone stands here, in Hangzhou's Xihu district (adcode 330106). */
    protected void at(double lat, double lng) {
        LocationManager lm = app.getSystemService(LocationManager.class);
        // The provider is enabled before the fix so GPS listeners receive it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // 5 m of accuracy, well inside the 30 m punch range the courses use.
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
        Address a = new Address(Locale.CHINA);
        a.setCountryName("中国");
        a.setAdminArea("浙江省");
        a.setLocality("杭州市");
        a.setSubLocality("西湖区");
        a.setThoroughfare("文三路");
        a.setSubThoroughfare("90号");
        a.setFeatureName("西湖文化广场");
        a.setExtras(new Bundle());
        // The adcode travels in the extras; teacherHere gives a user the same code.
        a.getExtras().putString("adcode", "330106");
        Place.here = Collections.singletonList(a);
        // the next fix of a running location client (one a second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** A teacher of Hangzhou's Xihu district, signed in. */
    protected StubServer.User teacherHere(String phone) {
        // Set before signing in so the signed-in user carries the area code.
        server.userFor(phone).areaCode = "330106";
        return signIn(phone, true);
    }

    /** Presses OK in the message dialog shown last. */
    protected static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    protected static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map_view)).getMap();
    }

    /**
     * Static, so the 900 ms spacing also holds across tests in one run.
     */
    private static long lastPick;

    /** Picks a picture in the menu PickerImgDialog shows, as the gallery hands it back. */
    protected void pickPicture() throws IOException, InterruptedException {
        // the gallery opens once in 800 ms (PictureSelector's double-click guard)
        Thread.sleep(Math.max(0, lastPick + 900 - System.currentTimeMillis()));
        lastPick = System.currentTimeMillis();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(menu, "相册").performClick();
        // The gallery sets this listener when it opens.
        waitFor(() -> PictureSelectionConfig.listener != null);
        File f = File.createTempFile("pic", ".jpg", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        // Marked compressed with its own path, so the upload takes the file as it is.
        m.setCompressed(true);
        m.setCompressPath(f.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        // Cleared so the next pick waits for a freshly opened gallery.
        PictureSelectionConfig.listener = null;
        // the screen uploads it at once, under its loading dialog
        waitForLoading();
    }

    /** Waits until no loading dialog is on screen: the screen has its answer. */
    protected static void waitForLoading() {
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CustomLoadingDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Fills the point dialog of CreateMapActivity shown last and confirms it; with a picture when asked. */
    protected void fillPoint(String title, String text, boolean picture) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_biaodiao_title)).setText(title);
        ((EditText) d.findViewById(R.id.et_biaodiao_miaoshu)).setText(text);
        if (picture) {
            GridView grid = d.findViewById(R.id.gv_picture);
            int before = grid.getAdapter().getCount();
            // The grid's last cell is the add button; tapping its image opens the picture menu.
            grid.getAdapter().getView(before - 1, null, grid).findViewById(R.id.iv_image).performClick();
            pickPicture();
            // The grid grows by one once the upload has come back.
            waitFor(() -> grid.getAdapter().getCount() == before + 1);
        }
        d.findViewById(R.id.btn_confirm).performClick();
    }

    /** Taps a row of a list, laying the list out first where no window did. */
    protected static void clickRow(RecyclerView list, int position) {
        // Without a layout pass a RecyclerView binds no rows and findViewHolderForAdapterPosition
        // returns null.
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A track kept on the server, its points at the given latitude/longitude pairs. */
    protected JsonObject track(StubServer.User owner, int status, String title, double... latLng) {
        JsonArray points = new JsonArray();
        // latLng holds latitude/longitude pairs; an odd length throws
        // ArrayIndexOutOfBoundsException on the last index.
        for (int i = 0; i < latLng.length; i += 2) {
            // Locale.ROOT keeps the decimal point in the numbers. Points are named from 1: with
            // title "轨迹3", i = 4 gives "轨迹3点3".
            points.add(JsonParser.parseString(String.format(Locale.ROOT, "{'id':'%s','latitude':'%s','longitude':'%s',"
                    + "'positionTitle':'%s点%d','remark':'说明','url':['http://127.0.0.1/p.jpg']}",
                    server.nextId(), latLng[i], latLng[i + 1], title, i / 2 + 1)));
        }
        // Status 1 lists under the finished tab, 0 under the unfinished one, as
        // MineGuiJiActivityTest relies on.
        JsonObject t = JsonParser.parseString(String.format(Locale.ROOT, "{'id':'%s','title':'%s','url':'','address':'西湖区',"
                + "'status':%d,'shareStatus':'0','userId':'%s','userName':'%s','targetList':[]}",
                server.nextId(), title, status, owner.id, owner.name)).getAsJsonObject();
        t.add("positionList", points);
        server.tracks.put(t.get("id").getAsString(), t);
        return t;
    }
}
