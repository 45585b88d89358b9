/*
 * Receives a download task whenever that task's status changes.
 */
package com.ralbevo.vipmobile.phone.app.common.download;

public interface DownloadObserver {

    void onDownloadTaskStatusChanged(DownloadTask downloadTask);
}
