/*
 * Carries the update-check reply: the newest version code, the package download address, the
 * change log and whether the update is forced.
 */
package com.torvalor.day.bean;

/**
 * App update check reply (not wrapped in BaseModel).
 */
public class UpdateModel {

    /**
     * Primitive int, so it reads as 0 when the reply omits it.
     */
    private int version_code;
    private String apk_file_url;
    private String update_log;
    private boolean forcedUpgrade;//强制升级

    public int getVersion_code() {
        return version_code;
    }

    public String getApk_file_url() {
        return apk_file_url;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }
}
