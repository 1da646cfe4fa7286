/*
 * Handles the app's file locations and transfers. It picks a storage directory, writes a
 * downloaded body into a file from a resume offset, checks the stored package at a fixed path, and
 * copies content Uris into the cache directory. getApkFromDisk and checkApk build on
 * getDiskFileDir, so the package sits in external app storage when that is mounted and in internal
 * storage otherwise.
 */
package com.torvalor.day.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import com.blankj.utilcode.util.AppUtils;
import com.torvalor.day.app.MineApplication;
import com.torvalor.day.bean.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

/**
 * 文件工具：应用文件目录、安装包断点写入与检查、Uri转文件
 */
public class JCPBFileUtils {

    /**
     * 应用文件目录：外部存储可用时为外部私有目录，否则为内部目录
     */
    public static String getDiskFileDir(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        // getExternalFilesDir can still return null while storage is mounted, so the internal
        // files directory is the fallback in both cases.
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    /**
     * 将下载内容从已下载位置(info.getReadLength())接着写入文件（断点续传）
     */
    public static void writeCache(ResponseBody body, File file, DownloadInfo info) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        long start = info.getReadLength();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
            // setLength cuts off anything past the resume offset before the seek. With a 1500-byte
            // file and offset 1000, bytes 1000 onward are replaced by the new stream.
            raf.setLength(start);
            raf.seek(start);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                raf.write(buffer, 0, len);
            }
        }
    }

    /**
     * 已下载的安装包是否完整且比当前版本新
     */
    public static boolean checkApk(Context context) {
        File apk = getApkFromDisk();
        if (apk == null) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        // Passes only if the archive parses, has this app's package name and carries a strictly
        // higher versionCode; an equal version returns false.
        return info != null && context.getPackageName().equals(info.packageName)
                && info.versionCode > AppUtils.getAppVersionCode();
    }

    /**
     * 已下载的安装包，不存在时返回null
     */
    public static File getApkFromDisk() {
        File apk = new File(getDiskFileDir(MineApplication.getInstance()) + "/app/jcpb.apk");
        return apk.exists() ? apk : null;
    }

    /**
     * Android Q 起相册返回 content:// Uri，复制到缓存目录得到可上传的文件；file 路径直接返回
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Non-content schemes such as file use the Uri path directly, with no copy.
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String name = System.currentTimeMillis() + ".jpg";
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Falls back to a millisecond .jpg name when the provider gives no display name. A
            // copy with the same name overwrites the earlier cached file.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
