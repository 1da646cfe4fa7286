/*
 * Callback through which the download reports bytes read, total and completion.
 */
package com.torvalor.day.download;

public interface DownloadProgressListener {

    void progress(long read, long total, boolean done);

}
