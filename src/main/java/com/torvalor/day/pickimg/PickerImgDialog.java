/*
 * Shows a bottom menu for taking a photo or picking one from the album, requests camera and
 * storage permissions through XXPermissions, and then opens PictureSelector in the matching mode,
 * passing the chosen images to a caller-supplied listener. showPicChooseDialog stores the activity
 * and the listener in fields that openCamera and openAlbum read later, so it has to run before
 * either of them. If permissions are denied, a message dialog offers to open the app's system
 * settings page. previewPic is independent of that flow: it wraps plain path strings as LocalMedia
 * and opens PictureSelector's external preview.
 */
package com.torvalor.day.pickimg;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ColorUtils;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.torvalor.day.R;
import com.torvalor.day.permissions.OnPermissionCallback;
import com.torvalor.day.permissions.Permission;
import com.torvalor.day.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class PickerImgDialog {

    /**
     * Set by showPicChooseDialog and reused by the permission request and by both pickers, so it
     * stays on the activity passed in the most recent call.
     */
    protected AppCompatActivity mActivity;

    /**
     * Receives the result list from both openAlbum and openCamera; it is only assigned in
     * showPicChooseDialog, so that call must come first.
     */
    private OnCompleteImgSelectListener mOnCompleteImgSelectListener;

    public interface OnCompleteImgSelectListener {
        public void onImageSelect(List<LocalMedia> tempPaths);
    }

    public void showPicChooseDialog(AppCompatActivity context, OnCompleteImgSelectListener onCompleteImgSelectListener) {
        mActivity = context;
        mOnCompleteImgSelectListener = onCompleteImgSelectListener;

        // which is the index into the label array, so 0 is the first entry (photo capture) and 1
        // the second (album).
        BottomMenu.show(context, new String[]{"拍照", "相册"}, (text, which) -> {
            switch (which) {
                case 0:
                    // Both menu branches request the same camera plus storage set and differ only
                    // in what runs once it is granted.
                    XXPermissions.with(mActivity)
                            .permission(Permission.CAMERA)
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all, int[] grantResults) {
                                    openCamera();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never, int[] grantResults) {
                                    // Any denial, whether or not the never flag is set, shows the
                                    // same settings prompt; the permission list and results are
                                    // ignored.
                                    showDialog(mActivity);
                                }
                            });

                    break;
                case 1:
                    XXPermissions.with(mActivity)
                            .permission(Permission.CAMERA)
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all, int[] grantResults) {
                                    openAlbum();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never, int[] grantResults) {
                                    showDialog(mActivity);
                                }
                            });

                    break;
            }
        }).setMenuTextInfo(new TextInfo().setBold(false).setFontColor(ColorUtils.getColor(R.color.text_color_3)).setFontSize(15))
                .setCancelButtonTextInfo(new TextInfo().setBold(false).setFontColor(ColorUtils.getColor(R.color.text_color_3)).setFontSize(15));
    }

    /**
     * Opens the image-only gallery limited to one selection with compression enabled; the result
     * list goes to the stored listener unchanged, and a cancel calls nothing.
     */
    public void openAlbum() {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCompress(true)
                .compress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        mOnCompleteImgSelectListener.onImageSelect(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Captures a single image with the camera, compressed, and reports it through the same
     * listener as the album path.
     */
    public void openCamera() {
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .compress(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        mOnCompleteImgSelectListener.onImageSelect(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must press cancel or OK;
     * OK builds a package: URI from the context's own package name to open its app-details
     * settings screen.
     */
    public void showDialog(AppCompatActivity mContext) {
        MessageDialog.build(mContext).setCancelable(false).setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setCancelButton("取消")
                .setOkButton("确定", (dialog, view) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    mContext.startActivity(intent);
                    return false;
                }).show();
    }

    /**
     * Each path string becomes a LocalMedia with only its path set, so list order matches picList
     * and position indexes both; for example, three paths with position 2 opens the preview on the
     * third image.
     */
    public void previewPic(AppCompatActivity context, ArrayList<String> picList, int position) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(picList.get(i));
            list.add(localMedia);
        }
        PictureSelector.create(context)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, list);
    }
}
