/*
 * Holds runtime permission name constants: one single permission, and a storage group bundling
 * read and write external storage.
 */
package com.torvalor.day.permissions;

import android.Manifest;

/**
 * 危险权限常量
 */
public final class Permission {

    public static final String CAMERA = Manifest.permission.CAMERA;

    public static final class Group {
        // 存储权限组
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
