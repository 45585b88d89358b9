/*
 * Storage contract for download tasks: find one by SQL-style query clauses or by cache key, save,
 * update, list all, and announce status changes.
 */
package com.ralbevo.vipmobile.phone.app.common.download;

import java.util.List;

public interface DownloadProvider {

    /**
     * The parameters follow the shape of an SQLite query (projection, selection with ? arguments,
     * sort order, group by, having), but the method returns one task.
     */
    DownloadTask findDownloadTask(String[] projection, String selection, String[] selectionArgs, String sortOrder,
                                  String groupBy, String having);

    /**
     * 查找下载名称
     *
     * @return
     */
    DownloadTask findDownloadTaskById(String cacheKey);

    /**
     * 存储下载消息实体
     *
     * @param task
     */
    void saveDownloadTask(DownloadTask task);

    void updateDownloadTask(DownloadTask task);

    /**
     * 通知数据改变
     *
     * @param task
     */
    void notifyDownloadStatusChanged(DownloadTask task);

    /**
     * 读取所有存储信息
     *
     * @return
     */
    List<DownloadTask> getAllDownloadTask();
}
