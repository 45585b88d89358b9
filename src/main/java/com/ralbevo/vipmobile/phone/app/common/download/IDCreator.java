/*
 * Uses the task's URL itself as the task id, unchanged.
 */
package com.ralbevo.vipmobile.phone.app.common.download;

public class IDCreator implements DownloadTaskIDCreator {

    @Override
    public String createId(DownloadTask task) {
        return task.getUrl();
    }
}
