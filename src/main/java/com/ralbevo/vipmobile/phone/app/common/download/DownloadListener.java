/*
 * Callback contract for one download task's lifecycle: start, progress as bytes done out of total,
 * success, cancel, failure, pause, resume and retry.
 */
package com.ralbevo.vipmobile.phone.app.common.download;

public interface DownloadListener {

    /**
     * 下载开始
     * @param task
     */
    void onDownloadStart(DownloadTask task);

    /**
     * Both sizes are longs, so byte counts above the int range still fit.
     */
    void onDownloadUpdated(DownloadTask task, long downSize, long totalSize);

    void onDownloadSuccessed(DownloadTask task);

    void onDownloadCanceled(DownloadTask task);

    void onDownloadFailed(DownloadTask task);

    void onDownloadPaused(DownloadTask task);

    void onDownloadResumed(DownloadTask task);

    void onDownloadRetry(DownloadTask task);
}
