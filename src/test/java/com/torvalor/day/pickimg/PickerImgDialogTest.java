/*
 * A Robolectric test of the image menu that CreateMuBiaoActivity opens from its iv_image view.
 * Tapping 拍照 must request the camera and both storage permissions. When all are denied, no
 * picture-library listener is set, and a dialog appears whose 确定 starts the system's
 * details-settings screen for this app's package. After the permissions are granted, the same tap
 * starts the picture library's camera activity.
 */
package com.torvalor.day.pickimg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.torvalor.day.CourseTestBase;
import com.torvalor.day.R;
import com.torvalor.day.activity.CreateMuBiaoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickerImgDialogTest extends CourseTestBase {

    @Test
    public void theMenuAsksForPermissionsAndOpensTheCameraOrSendsToSettings() throws Exception {
        signIn("13900000041", true);
        CreateMuBiaoActivity a = Robolectric.buildActivity(CreateMuBiaoActivity.class).setup().get();
        resetGallery();
        click(a, R.id.iv_image);
        assertTrue(dialogTexts().containsAll(List.of("拍照", "相册", "取消")));
        tapInDialog("拍照");
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(List.of(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Robolectric only records the request, so the test answers it itself: a denial for each
        // requested permission, in the same order and with the same request code.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        waitFor(() -> true);
        // A null listener means the picture selector was not started after the denial.
        assertNull(PictureSelectionConfig.listener);
        assertTrue(dialogTexts().contains("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。"));
        ok();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings Intent points at this app through a package: URI built from its package
        // name.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());

        // granted in the settings: the next pick asks nothing and opens the camera
        grantImagePermissions();
        click(a, R.id.iv_image);
        tapInDialog("拍照");
        // A set listener and the library's camera activity as the next started screen show that
        // the pick went through this time.
        assertNotNull(PictureSelectionConfig.listener);
        assertEquals("com.luck.picture.lib.PictureSelectorCameraEmptyActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
