/*
 * Requests Android runtime permissions through a builder. with() wraps an activity, permission()
 * collects names, and request() either answers at once or hands off to a fragment with no view. If
 * every collected name is already granted, the callback fires synchronously with all set to true.
 * Otherwise a PermissionFragment is added to the activity; it asks the system in onCreate, reports
 * the split result and removes itself. The fragment gets its names and callback only through
 * fields set before it is added.
 */
package com.torvalor.day.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调，否则通过一个无界面的 Fragment 向系统申请
 */
public final class XXPermissions {

    private final FragmentActivity mActivity;
    /**
     * Keeps insertion order and duplicates; request() passes it unchanged to both the check and
     * the fragment.
     */
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : mPermissions) {
            // The &= keeps checking every name, and one ungranted name sends the whole set to the
            // fragment. An empty list stays true and is reported as granted.
            allGranted &= ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            // A fresh int array is all zeros, which equals PERMISSION_GRANTED, so each result slot
            // reads as granted.
            callback.onGranted(new ArrayList<>(mPermissions), true, new int[mPermissions.size()]);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = mPermissions.toArray(new String[0]);
        fragment.callback = callback;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /**
     * 申请权限并接收结果的无界面 Fragment，收到结果后移除自己
     */
    public static class PermissionFragment extends Fragment {
        private String[] permissions;
        private OnPermissionCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // 页面重建后没有回调可交付
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            // grantResults is indexed in step with perms, and the full array, not a split, goes to
            // both callbacks. A mixed result calls onGranted with all false and then onDenied; an
            // empty result calls neither.
            for (int i = 0; i < perms.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(perms[i]);
                } else {
                    denied.add(perms[i]);
                    never |= !shouldShowRequestPermissionRationale(perms[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty(), grantResults);
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never, grantResults);
            }
        }
    }
}
