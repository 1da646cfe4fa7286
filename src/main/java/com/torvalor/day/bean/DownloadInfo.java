/*
 * Mutable record of one APK download: the target file, the total and read byte counts, the source
 * url, and the service doing the fetch.
 */
package com.torvalor.day.bean;

import com.torvalor.day.download.DownLoadService;

/**
 * State of one APK download: where it goes, how much is read, and the service that fetches it.
 */
public class DownloadInfo {

    private String savePath;//存储位置
    private long contentLength;//文件总长度
    /**
     * Progress is readLength out of contentLength. While contentLength is still 0 the fraction has
     * no meaning, so check it before dividing.
     */
    private long readLength;//已下载长度
    private String url;
    /**
     * Lets the download state and the service that performs it be passed around as a single
     * object.
     */
    private DownLoadService service;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DownLoadService getService() {
        return service;
    }

    public void setService(DownLoadService service) {
        this.service = service;
    }

    @Override
    public String toString() {
        // Leaves out the service, so logging shows only the file, byte counts and url.
        return "DownloadInfo{savePath='" + savePath + "', contentLength=" + contentLength
                + ", readLength=" + readLength + ", url='" + url + "'}";
    }
}
