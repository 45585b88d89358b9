/*
 * Strategy that derives a string id for a download task.
 */
package com.ralbevo.vipmobile.phone.app.common.download;

/**
 * 根据DownloadTask创建其对应的ID
 */

public interface DownloadTaskIDCreator {

    String createId(DownloadTask task);
}
