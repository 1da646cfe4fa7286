/*
 * Drives MainActivity under Robolectric against the stub server that AppTestBase provides. The
 * tests cover the prompt to bind WeChat, leaving by pressing back twice, and the in-app update.
 * start() grants location and then brings the activity up to resumed, open() hands back the
 * instance, and back() sends a back key-down. Each test signs a user in and sets the stored flags
 * or the server's version fields before opening the screen. It then waits on dialogs, toasts,
 * notifications and the activities the screen starts.
 */
package com.torvalor.day.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.download.DownloadManager;
import com.torvalor.day.fragment.KeChengFragment;
import com.torvalor.day.fragment.MainFragmentTest;
import com.torvalor.day.fragment.TeacherTabsTest;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.view.update.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> start() {
        // The home tab may locate the phone: that permission is already given.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() takes the activity through create, start, resume and visible, so any dialog
        // shown on start already exists when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private MainActivity open() {
        return start().get();
    }

    /**
     * Only the key-down is sent: the screen's double-back handling reacts to it, as the toast
     * checked after a single call shows.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void unboundUserMustBindWeChatAndCancelLogsOut() {
        signIn("13900000001", true);
        // Written after signIn, so this unbound value is what the screen reads when it opens.
        SPUtils.getInstance().put("user_bang_wechat", false);
        MainActivity main = open();
        assertTrue(dialogTexts().contains("需要绑定微信才能使用"));
        MainFragmentTest.tapText(main.findViewById(R.id.navigation_container), "课程");
        assertEquals(View.VISIBLE, TeacherTabsTest.tab(main, KeChengFragment.class).findViewById(R.id.ll_wechat_bang_tip).getVisibility());
        // The positive button does not close the prompt: the negative button is then pressed on
        // the same latest alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("您的设备未安装微信客户端", toast());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(main.isFinishing());
        // Signing out must remove the stored token; the null default makes an absent key read as
        // null.
        assertNull(SPUtils.getInstance().getString("token", null));
    }

    @Test
    public void returningToTheAppKeepsOneBindingDialog() {
        signIn("13900000002", false);
        SPUtils.getInstance().put("user_bang_wechat", false);
        ActivityController<MainActivity> main = start();
        Dialog first = ShadowAlertDialog.getLatestAlertDialog();
        // A pause and resume may raise the prompt a second time. The posted EventButModel must
        // then leave neither the first dialog nor the latest one showing, so no extra copy stays
        // behind.
        main.pause().resume();
        EventBus.getDefault().post(new EventButModel());
        assertFalse(first.isShowing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void boundUserSeesNoDialogAndBackTwiceLeaves() {
        signIn("13800000001", false);
        MainActivity main = open();
        // An always-true condition still lets queued main-thread work run once before checking
        // that no dialog of any kind was shown.
        waitFor(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
        back(main);
        // The first back only warns with a toast and keeps the activity. The second back, without
        // anything between them, finishes it.
        assertEquals("再按一次退出应用", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionDownloadsAfterTheStoragePermissionIsGrantedThenInstalls() throws Exception {
        // The server reports version code 99, which the screen takes as newer, so an UpdateDialog
        // with the server's release notes is shown.
        server.versionCode = 99;
        signIn("13800000001", false);
        MainActivity main = open();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("修复已知问题"));
        update.findViewById(R.id.btn_update).performClick();
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_progress).getVisibility());
        // The click shows the progress row and posts a notification before storage is granted; the
        // permission request arrives as a started activity.
        assertFalse(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // The system asks for storage; the user allows it.
        Intent ask = shadowOf(app).getNextStartedActivity();
        // Robolectric does not run the started activity by itself. The test builds the class named
        // in the intent and reads the permissions it requested from its shadow.
        Activity permission = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName())
                .asSubclass(Activity.class), ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Every requested permission is answered as granted, with the request code of the request,
        // so the screen goes on to download.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // The network comes back while the download runs: it is not started a second time.
        Field manager = UpdateDialog.class.getDeclaredField("manager");
        manager.setAccessible(true);
        ((DownloadManager) manager.get(update)).onConnected(NetworkUtils.NetworkType.NETWORK_WIFI);

        waitFor(() -> !update.isShowing());
        File apk = new File(JCPBFileUtils.getDiskFileDir(app) + "/app/jcpb.apk");
        // The file is polled until its length equals the served bytes, and only then are the
        // contents compared.
        waitFor(() -> apk.length() == server.served.get("app.apk").length);
        assertArrayEquals(server.served.get("app.apk"), Files.readAllBytes(apk.toPath()));
        // Gives real time for the install step to be started before the started activities are
        // polled.
        Thread.sleep(600);
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so the poll skips earlier
            // intents until one points at jcpb.apk.
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && i.getData() != null && i.getData().toString().endsWith("jcpb.apk");
        });
        // Exactly one request for the apk shows the reconnect did not start a second download.
        assertEquals(1, server.requests.stream().filter(r -> r.endsWith("files/app.apk")).count());
    }

    @Test
    public void aFailedDownloadSaysSoAndOffersTheUpdateAgain() {
        server.versionCode = 99;
        // With app.apk removed the server has nothing to serve, so the download fails. Storage is
        // granted up front, so no permission screen comes between the click and the failure.
        server.served.remove("app.apk");
        signIn("13800000001", false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.btn_update).performClick();
        // After the failure the update button is visible again, offering another try, and a
        // failure toast is shown.
        waitFor(() -> update.findViewById(R.id.btn_update).getVisibility() == View.VISIBLE);
        assertEquals("下载失败,请重试", toast());
    }

    @Test
    public void onlyAnOptionalUpdateCanBeClosed() {
        server.versionCode = 99;
        // A forced upgrade hides the close button and ignores back. A Dialog acts on back only on
        // key-up, so both down and up are sent.
        server.forcedUpgrade = true;
        signIn("13900000001", true);
        open();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.ib_close).getVisibility());
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(forced.isShowing());

        server.forcedUpgrade = false;
        // A second MainActivity is opened while the first stays up. The wait is for any dialog
        // other than the forced one, whose close button must dismiss it.
        open();
        waitFor(() -> ShadowDialog.getLatestDialog() != forced);
        Dialog optional = ShadowDialog.getLatestDialog();
        optional.findViewById(R.id.ib_close).performClick();
        assertFalse(optional.isShowing());
    }
}
