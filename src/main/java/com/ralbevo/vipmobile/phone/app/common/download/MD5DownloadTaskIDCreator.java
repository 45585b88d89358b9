/*
 * Derives a task's id from the MD5 digest of its URL, using the project's MD5 helper.
 */
package com.ralbevo.vipmobile.phone.app.common.download;

import com.ralbevo.vipmobile.phone.app.common.download.util.MD5;

public class MD5DownloadTaskIDCreator implements DownloadTaskIDCreator {

    @Override
    public String createId(DownloadTask task) {
        return MD5.getMD5(task.getUrl());
    }
}
